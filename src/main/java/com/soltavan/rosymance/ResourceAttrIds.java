/*
 * Holds 163 constant int arrays of attribute resource ids and no methods, so callers read the
 * fields directly, and every array is built once when the class initializes. Each array is
 * strictly ascending with no repeated id. Values from 16842752 to 16844359 (hex 0x01010000 to
 * 0x01010647) always come before values from 2130968576 to 2130969821 (hex 0x7f040000 to
 * 0x7f0404dd). When an array is passed to the framework's styled-attribute lookup, position i
 * becomes index i of the returned TypedArray, so inserting or removing an entry shifts every later
 * index that a caller reads. Several arrays repeat or overlap others but are still separate
 * objects.
 */
package com.soltavan.rosymance;

/**
 * Attribute id arrays in the form of R.styleable arrays: framework ids (0x0101xxxx)
 * followed by app-defined attribute ids (0x7f03xxxx).
 */
public final class ResourceAttrIds {

    /**
     * Holds 29 ids, all in the upper range, so index 0 is 2130968657 and index 28 is 2130969756.
     * Index 12 holds 2130968957, which is the whole of attrIdSet051: a reader of this array finds
     * that id at 12, while a reader of attrIdSet051 finds it at 0. Indices 3 to 8 hold the six
     * consecutive ids 2130968866 to 2130968871, a run that attrIdSet155 also contains.
     */
    public static final int[] attrIdSet001 = new int[]{
        2130968657
        , 2130968664
        , 2130968665
        , 2130968866
        , 2130968867
        , 2130968868
        , 2130968869
        , 2130968870
        , 2130968871
        , 2130968909
        , 2130968925
        , 2130968926
        , 2130968957
        , 2130969063
        , 2130969070
        , 2130969076
        , 2130969077
        , 2130969082
        , 2130969095
        , 2130969128
        , 2130969271
        , 2130969365
        , 2130969414
        , 2130969421
        , 2130969422
        , 2130969573
        , 2130969577
        , 2130969743
        , 2130969756
    };

    /**
     * Holds one lower-range id, so a lookup built from it has exactly one index, 0. The same value
     * opens attrIdSet047, attrIdSet079 and attrIdSet112.
     */
    public static final int[] attrIdSet002 = new int[]{
        16842931
    };

    /**
     * Holds the single id 16843071, which also appears at other positions in attrIdSet030,
     * attrIdSet042, attrIdSet043, attrIdSet045, attrIdSet152 and attrIdSet156.
     */
    public static final int[] attrIdSet003 = new int[]{
        16843071
    };

    /**
     * Empty, so a result sized by it has length zero and any index read against that result is out
     * of range. It is a distinct object from the other empty arrays, attrIdSet015 and attrIdSet071
     * to attrIdSet073, so reference comparisons between them are false.
     */
    public static final int[] attrIdSet004 = new int[]{
    };

    /**
     * Six upper-range ids. Its first two, 2130968657 and 2130968664, are also the first two of
     * attrIdSet001, so indices 0 and 1 mean the same id in both arrays. Later indices differ:
     * index 2 is 2130968795 here but 2130968665 there.
     */
    public static final int[] attrIdSet005 = new int[]{
        2130968657
        , 2130968664
        , 2130968795
        , 2130969063
        , 2130969577
        , 2130969756
    };

    /**
     * Two upper-range ids and no lower-range entry, so index 0 is 2130968981 and index 1 is
     * 2130969101.
     */
    public static final int[] attrIdSet006 = new int[]{
        2130968981
        , 2130969101
    };

    /**
     * One lower-range id at index 0, followed by seven upper-range ids. That id, 16842994, sits at
     * index 1 in both attrIdSet147 and attrIdSet163.
     */
    public static final int[] attrIdSet007 = new int[]{
        16842994
        , 2130968716
        , 2130968717
        , 2130969259
        , 2130969260
        , 2130969361
        , 2130969471
        , 2130969473
    };

    /**
     * 34 ids, all in the upper range. Indices 0 to 7 hold the eight consecutive ids 2130968856 to
     * 2130968863, and index 8 holds 2130969080. Indices 9 to 32 hold the 24 consecutive ids
     * 2130969633 to 2130969656, and 2130969792 closes the array at index 33.
     */
    public static final int[] attrIdSet008 = new int[]{
        2130968856
        , 2130968857
        , 2130968858
        , 2130968859
        , 2130968860
        , 2130968861
        , 2130968862
        , 2130968863
        , 2130969080
        , 2130969633
        , 2130969634
        , 2130969635
        , 2130969636
        , 2130969637
        , 2130969638
        , 2130969639
        , 2130969640
        , 2130969641
        , 2130969642
        , 2130969643
        , 2130969644
        , 2130969645
        , 2130969646
        , 2130969647
        , 2130969648
        , 2130969649
        , 2130969650
        , 2130969651
        , 2130969652
        , 2130969653
        , 2130969654
        , 2130969655
        , 2130969656
        , 2130969792
    };

    /**
     * Holds the same six ids in the same order as attrIdSet140, but the two fields name separate
     * arrays, so writing an element of one leaves the other unchanged. The final modifier fixes
     * only the reference, not the elements.
     */
    public static final int[] attrIdSet009 = new int[]{
        16843036
        , 16843156
        , 16843157
        , 16843158
        , 16843532
        , 16843533
    };

    /**
     * Two lower-range ids. 16843161 sits at index 1 here, at index 0 in attrIdSet011, and is the
     * only entry of attrIdSet141.
     */
    public static final int[] attrIdSet010 = new int[]{
        16842960
        , 16843161
    };

    /**
     * Holds 16843161, then the consecutive run 16843849 to 16843851 at indices 1 to 3.
     */
    public static final int[] attrIdSet011 = new int[]{
        16843161
        , 16843849
        , 16843850
        , 16843851
    };

    /**
     * Three lower-range ids at indices 0 to 2, then five upper-range ids from index 3. The
     * boundary falls where the values jump from 16844096 to 2130968957.
     */
    public static final int[] attrIdSet012 = new int[]{
        16842964
        , 16843919
        , 16844096
        , 2130968957
        , 2130968983
        , 2130969249
        , 2130969250
        , 2130969563
    };

    /**
     * Four upper-range ids with one gap: 2130969559 is absent, so index 2 holds 2130969560 rather
     * than the next integer. That skipped id appears in attrIdSet090.
     */
    public static final int[] attrIdSet013 = new int[]{
        2130969557
        , 2130969558
        , 2130969560
        , 2130969561
    };

    /**
     * Three consecutive ids, so index i holds 2130969243 + i, up to 2130969245 at index 2.
     */
    public static final int[] attrIdSet014 = new int[]{
        2130969243
        , 2130969244
        , 2130969245
    };

    /**
     * The second empty array. It requests no attributes, and any index read against a result sized
     * by it is out of range.
     */
    public static final int[] attrIdSet015 = new int[]{
    };

    /**
     * 16843033 sits at index 0, then three upper-range ids. The last two, 2130969741 and
     * 2130969742, are consecutive.
     */
    public static final int[] attrIdSet016 = new int[]{
        16843033
        , 2130969487
        , 2130969741
        , 2130969742
    };

    /**
     * 16843074 sits at index 0 here, while attrIdSet145 holds it at index 2. It is followed by the
     * consecutive run 2130969727 to 2130969729.
     */
    public static final int[] attrIdSet017 = new int[]{
        16843074
        , 2130969727
        , 2130969728
        , 2130969729
    };

    /**
     * Seven ids, all in the lower range, with no upper-range tail. 16843117 to 16843120 are
     * consecutive at indices 1 to 4.
     */
    public static final int[] attrIdSet018 = new int[]{
        16842804
        , 16843117
        , 16843118
        , 16843119
        , 16843120
        , 16843666
        , 16843667
    };

    /**
     * 22 ids: one lower-range id, then 21 upper-range ids. 2130968942 is skipped inside the run
     * starting at 2130968938, so 2130968943 sits at index 10 rather than 11. The last four ids
     * (2130969043, 2130969052, 2130969661, 2130969710) are also the last four of attrIdSet150.
     */
    public static final int[] attrIdSet019 = new int[]{
        16842804
        , 2130968651
        , 2130968652
        , 2130968653
        , 2130968654
        , 2130968655
        , 2130968938
        , 2130968939
        , 2130968940
        , 2130968941
        , 2130968943
        , 2130968944
        , 2130968945
        , 2130968946
        , 2130968961
        , 2130969012
        , 2130969043
        , 2130969052
        , 2130969176
        , 2130969252
        , 2130969661
        , 2130969710
    };

    /**
     * With 127 entries this is the largest array here: two lower-range ids, then 125 upper-range
     * ids. It begins at 2130968576, the smallest upper-range value in the class, at index 2. The
     * run continues to 2130968588 at index 14, then skips 2130968589 (which attrIdSet101 holds),
     * so 2130968590 lands at index 15. The final ten ids, 2130969809 to 2130969818, are
     * consecutive.
     */
    public static final int[] attrIdSet020 = new int[]{
        16842839
        , 16842926
        , 2130968576
        , 2130968577
        , 2130968578
        , 2130968579
        , 2130968580
        , 2130968581
        , 2130968582
        , 2130968583
        , 2130968584
        , 2130968585
        , 2130968586
        , 2130968587
        , 2130968588
        , 2130968590
        , 2130968591
        , 2130968592
        , 2130968593
        , 2130968594
        , 2130968595
        , 2130968596
        , 2130968597
        , 2130968598
        , 2130968599
        , 2130968600
        , 2130968601
        , 2130968602
        , 2130968603
        , 2130968604
        , 2130968605
        , 2130968606
        , 2130968607
        , 2130968608
        , 2130968612
        , 2130968613
        , 2130968614
        , 2130968615
        , 2130968616
        , 2130968650
        , 2130968691
        , 2130968709
        , 2130968710
        , 2130968711
        , 2130968712
        , 2130968713
        , 2130968719
        , 2130968720
        , 2130968750
        , 2130968759
        , 2130968809
        , 2130968810
        , 2130968811
        , 2130968813
        , 2130968814
        , 2130968815
        , 2130968816
        , 2130968833
        , 2130968835
        , 2130968846
        , 2130968881
        , 2130968922
        , 2130968923
        , 2130968924
        , 2130968928
        , 2130968933
        , 2130968950
        , 2130968951
        , 2130968954
        , 2130968955
        , 2130968956
        , 2130969076
        , 2130969093
        , 2130969255
        , 2130969256
        , 2130969257
        , 2130969258
        , 2130969261
        , 2130969262
        , 2130969263
        , 2130969264
        , 2130969265
        , 2130969266
        , 2130969267
        , 2130969268
        , 2130969269
        , 2130969392
        , 2130969393
        , 2130969394
        , 2130969413
        , 2130969415
        , 2130969426
        , 2130969433
        , 2130969434
        , 2130969435
        , 2130969452
        , 2130969453
        , 2130969454
        , 2130969455
        , 2130969484
        , 2130969485
        , 2130969602
        , 2130969684
        , 2130969686
        , 2130969687
        , 2130969688
        , 2130969690
        , 2130969691
        , 2130969692
        , 2130969693
        , 2130969699
        , 2130969700
        , 2130969758
        , 2130969759
        , 2130969761
        , 2130969762
        , 2130969793
        , 2130969809
        , 2130969810
        , 2130969811
        , 2130969812
        , 2130969813
        , 2130969814
        , 2130969815
        , 2130969816
        , 2130969817
        , 2130969818
    };

    /**
     * Twelve upper-range ids. The first two, 2130968658 and 2130968668, are ten apart, and the
     * last two, 2130969790 and 2130969791, are consecutive.
     */
    public static final int[] attrIdSet021 = new int[]{
        2130968658
        , 2130968668
        , 2130968669
        , 2130968671
        , 2130968672
        , 2130968673
        , 2130969078
        , 2130969079
        , 2130969314
        , 2130969371
        , 2130969790
        , 2130969791
    };

    /**
     * Fifteen consecutive upper-range ids, so the id at index i is 2130968723 + i; for example,
     * index 14 is 2130968737. Adding any id inside this range would break that rule for every
     * later position.
     */
    public static final int[] attrIdSet022 = new int[]{
        2130968723
        , 2130968724
        , 2130968725
        , 2130968726
        , 2130968727
        , 2130968728
        , 2130968729
        , 2130968730
        , 2130968731
        , 2130968732
        , 2130968733
        , 2130968734
        , 2130968735
        , 2130968736
        , 2130968737
    };

    /**
     * Nine ids: 16843065 at index 0, then eight upper-range ids. 2130969770 at index 6 also
     * appears in attrIdSet131.
     */
    public static final int[] attrIdSet023 = new int[]{
        16843065
        , 2130969068
        , 2130969096
        , 2130969330
        , 2130969464
        , 2130969466
        , 2130969770
        , 2130969773
        , 2130969775
    };

    /**
     * A single upper-range id, 2130968689, read at index 0.
     */
    public static final int[] attrIdSet024 = new int[]{
        2130968689
    };

    /**
     * Twelve upper-range ids. The last three (2130969382, 2130969384, 2130969385) are also the
     * first three of attrIdSet068. Its first two, 2130968666 and 2130968957, are also the first
     * two of attrIdSet110.
     */
    public static final int[] attrIdSet025 = new int[]{
        2130968666
        , 2130968957
        , 2130969000
        , 2130969001
        , 2130969002
        , 2130969003
        , 2130969004
        , 2130969071
        , 2130969364
        , 2130969382
        , 2130969384
        , 2130969385
    };

    /**
     * Holds 16843072 at index 0 and 2130969122 at index 1.
     */
    public static final int[] attrIdSet026 = new int[]{
        16843072
        , 2130969122
    };

    /**
     * 19 ids: three lower-range, then sixteen upper-range. The four ids of attrIdSet068 sit at
     * indices 13 to 16, and the two ids of attrIdSet095 close the array at 17 and 18. The run
     * 2130968680 to 2130968688 skips 2130968685, which is the whole of attrIdSet126.
     */
    public static final int[] attrIdSet027 = new int[]{
        16843039
        , 16843040
        , 16843840
        , 2130968666
        , 2130968680
        , 2130968681
        , 2130968682
        , 2130968683
        , 2130968684
        , 2130968686
        , 2130968687
        , 2130968688
        , 2130969058
        , 2130969382
        , 2130969384
        , 2130969385
        , 2130969388
        , 2130969458
        , 2130969461
    };

    /**
     * A single upper-range id, 2130968617.
     */
    public static final int[] attrIdSet028 = new int[]{
        2130968617
    };

    /**
     * Two upper-range ids, 2130969425 and 2130969463.
     */
    public static final int[] attrIdSet029 = new int[]{
        2130969425
        , 2130969463
    };

    /**
     * 13 ids: 16843071 and 16843072, then eleven upper-range ids. The last five come from the
     * seven consecutive ids 2130968872 to 2130968878 that attrIdSet129 holds in full; this array
     * omits 2130968874 and 2130968877.
     */
    public static final int[] attrIdSet030 = new int[]{
        16843071
        , 16843072
        , 2130968738
        , 2130968739
        , 2130968740
        , 2130968742
        , 2130968743
        , 2130968744
        , 2130968872
        , 2130968873
        , 2130968875
        , 2130968876
        , 2130968878
    };

    /**
     * Holds 16843016, then the consecutive run 2130968747 to 2130968749 at indices 1 to 3.
     */
    public static final int[] attrIdSet031 = new int[]{
        16843016
        , 2130968747
        , 2130968748
        , 2130968749
    };

    /**
     * 42 ids: seven lower-range ids at indices 0 to 6, then 35 upper-range ids. The upper part
     * includes 2130969458 and 2130969461, the pair that forms attrIdSet095.
     */
    public static final int[] attrIdSet032 = new int[]{
        16842804
        , 16842901
        , 16842904
        , 16842923
        , 16843039
        , 16843087
        , 16843237
        , 2130968753
        , 2130968754
        , 2130968757
        , 2130968758
        , 2130968760
        , 2130968761
        , 2130968762
        , 2130968764
        , 2130968765
        , 2130968766
        , 2130968767
        , 2130968768
        , 2130968769
        , 2130968770
        , 2130968775
        , 2130968776
        , 2130968777
        , 2130968779
        , 2130968788
        , 2130968789
        , 2130968790
        , 2130968791
        , 2130968792
        , 2130968793
        , 2130968794
        , 2130968972
        , 2130969069
        , 2130969083
        , 2130969087
        , 2130969442
        , 2130969458
        , 2130969461
        , 2130969468
        , 2130969701
        , 2130969711
    };

    /**
     * Seven upper-range ids. 2130969456 and 2130969475 also appear in attrIdSet087. The first id
     * here, 2130968752, is one above the first id of attrIdSet087.
     */
    public static final int[] attrIdSet033 = new int[]{
        2130968752
        , 2130968771
        , 2130968772
        , 2130968773
        , 2130969456
        , 2130969474
        , 2130969475
    };

    /**
     * Three upper-range ids. 2130969098 is skipped between 2130969097 and 2130969099; that id
     * appears in attrIdSet080.
     */
    public static final int[] attrIdSet034 = new int[]{
        2130969097
        , 2130969099
        , 2130969100
    };

    /**
     * Eighteen upper-range ids. 2130969488 is also index 2 of attrIdSet132, and 2130969530 also
     * appears in attrIdSet093 and attrIdSet132.
     */
    public static final int[] attrIdSet035 = new int[]{
        2130969488
        , 2130969489
        , 2130969493
        , 2130969494
        , 2130969495
        , 2130969496
        , 2130969497
        , 2130969498
        , 2130969517
        , 2130969530
        , 2130969537
        , 2130969538
        , 2130969539
        , 2130969540
        , 2130969541
        , 2130969542
        , 2130969543
        , 2130969546
    };

    /**
     * Two upper-range ids, 2130968784 and 2130968787.
     */
    public static final int[] attrIdSet036 = new int[]{
        2130968784
        , 2130968787
    };

    /**
     * Three upper-range ids. The middle one, 2130969302, is the only entry of attrIdSet119.
     */
    public static final int[] attrIdSet037 = new int[]{
        2130968785
        , 2130969302
        , 2130969457
    };

    /**
     * 23 ids, all in the upper range. Indices 4 to 11 hold the eight consecutive ids 2130968985 to
     * 2130968992.
     */
    public static final int[] attrIdSet038 = new int[]{
        2130968800
        , 2130968801
        , 2130968802
        , 2130968879
        , 2130968985
        , 2130968986
        , 2130968987
        , 2130968988
        , 2130968989
        , 2130968990
        , 2130968991
        , 2130968992
        , 2130968999
        , 2130969054
        , 2130969318
        , 2130969447
        , 2130969449
        , 2130969564
        , 2130969743
        , 2130969745
        , 2130969746
        , 2130969753
        , 2130969757
    };

    /**
     * Two consecutive upper-range ids, 2130969184 and 2130969185.
     */
    public static final int[] attrIdSet039 = new int[]{
        2130969184
        , 2130969185
    };

    /**
     * Three lower-range ids, then two upper-range ids. Index 2 holds 16844359, the largest
     * lower-range value in the class.
     */
    public static final int[] attrIdSet040 = new int[]{
        16843173
        , 16843551
        , 16844359
        , 2130968618
        , 2130969172
    };

    /**
     * Holds 16843015, then three upper-range ids. 2130968721 at index 2 is also the first entry of
     * attrIdSet091 and attrIdSet094.
     */
    public static final int[] attrIdSet041 = new int[]{
        16843015
        , 2130968714
        , 2130968721
        , 2130968722
    };

    /**
     * 110 ids: 27 lower-range ids at indices 0 to 26, then 83 upper-range ids. The 42 consecutive
     * ids 2130969186 to 2130969227 sit at indices 53 to 94. The same run appears in attrIdSet043
     * and attrIdSet045 at different offsets, so code that shares an index constant between these
     * arrays would read different ids.
     */
    public static final int[] attrIdSet042 = new int[]{
        16842948
        , 16842960
        , 16842972
        , 16842996
        , 16842997
        , 16842999
        , 16843000
        , 16843001
        , 16843002
        , 16843039
        , 16843040
        , 16843071
        , 16843072
        , 16843551
        , 16843552
        , 16843553
        , 16843554
        , 16843555
        , 16843556
        , 16843557
        , 16843558
        , 16843559
        , 16843560
        , 16843701
        , 16843702
        , 16843770
        , 16843840
        , 2130968623
        , 2130968675
        , 2130968676
        , 2130968677
        , 2130968746
        , 2130968853
        , 2130968854
        , 2130968937
        , 2130969023
        , 2130969024
        , 2130969025
        , 2130969026
        , 2130969027
        , 2130969028
        , 2130969029
        , 2130969030
        , 2130969031
        , 2130969032
        , 2130969033
        , 2130969034
        , 2130969035
        , 2130969037
        , 2130969038
        , 2130969039
        , 2130969040
        , 2130969041
        , 2130969186
        , 2130969187
        , 2130969188
        , 2130969189
        , 2130969190
        , 2130969191
        , 2130969192
        , 2130969193
        , 2130969194
        , 2130969195
        , 2130969196
        , 2130969197
        , 2130969198
        , 2130969199
        , 2130969200
        , 2130969201
        , 2130969202
        , 2130969203
        , 2130969204
        , 2130969205
        , 2130969206
        , 2130969207
        , 2130969208
        , 2130969209
        , 2130969210
        , 2130969211
        , 2130969212
        , 2130969213
        , 2130969214
        , 2130969215
        , 2130969216
        , 2130969217
        , 2130969218
        , 2130969219
        , 2130969220
        , 2130969221
        , 2130969222
        , 2130969223
        , 2130969224
        , 2130969225
        , 2130969226
        , 2130969227
        , 2130969229
        , 2130969230
        , 2130969231
        , 2130969232
        , 2130969233
        , 2130969234
        , 2130969235
        , 2130969236
        , 2130969355
        , 2130969356
        , 2130969400
        , 2130969407
        , 2130969779
        , 2130969781
        , 2130969794
    };

    /**
     * 91 ids: fourteen lower-range ids, including the five consecutive ids 16842965 to 16842969,
     * then 77 upper-range ids. 2130969186 sits at index 40 here, against 53 in attrIdSet042. This
     * array also holds 2130968850 and 2130969178, which attrIdSet042 lacks, and it ends with
     * 2130969239.
     */
    public static final int[] attrIdSet043 = new int[]{
        16842948
        , 16842965
        , 16842966
        , 16842967
        , 16842968
        , 16842969
        , 16842972
        , 16843039
        , 16843040
        , 16843071
        , 16843072
        , 16843699
        , 16843700
        , 16843840
        , 2130968675
        , 2130968676
        , 2130968677
        , 2130968746
        , 2130968850
        , 2130968853
        , 2130968854
        , 2130969023
        , 2130969024
        , 2130969025
        , 2130969026
        , 2130969027
        , 2130969028
        , 2130969029
        , 2130969030
        , 2130969031
        , 2130969032
        , 2130969033
        , 2130969034
        , 2130969035
        , 2130969037
        , 2130969038
        , 2130969039
        , 2130969040
        , 2130969041
        , 2130969178
        , 2130969186
        , 2130969187
        , 2130969188
        , 2130969189
        , 2130969190
        , 2130969191
        , 2130969192
        , 2130969193
        , 2130969194
        , 2130969195
        , 2130969196
        , 2130969197
        , 2130969198
        , 2130969199
        , 2130969200
        , 2130969201
        , 2130969202
        , 2130969203
        , 2130969204
        , 2130969205
        , 2130969206
        , 2130969207
        , 2130969208
        , 2130969209
        , 2130969210
        , 2130969211
        , 2130969212
        , 2130969213
        , 2130969214
        , 2130969215
        , 2130969216
        , 2130969217
        , 2130969218
        , 2130969219
        , 2130969220
        , 2130969221
        , 2130969222
        , 2130969223
        , 2130969224
        , 2130969225
        , 2130969226
        , 2130969227
        , 2130969229
        , 2130969230
        , 2130969231
        , 2130969232
        , 2130969233
        , 2130969234
        , 2130969235
        , 2130969236
        , 2130969239
    };

    /**
     * Two upper-range ids, 2130968864 and 2130969411.
     */
    public static final int[] attrIdSet044 = new int[]{
        2130968864
        , 2130969411
    };

    /**
     * 112 ids, matching attrIdSet042 except for three additions and one omission. It adds 16843189
     * and 16843190 at indices 13 and 14 and 2130968921 at index 36, and it has no 2130969794.
     * Those three additions move every shared id after them: 2130969186 is index 53 in
     * attrIdSet042 but index 56 here.
     */
    public static final int[] attrIdSet045 = new int[]{
        16842948
        , 16842960
        , 16842972
        , 16842996
        , 16842997
        , 16842999
        , 16843000
        , 16843001
        , 16843002
        , 16843039
        , 16843040
        , 16843071
        , 16843072
        , 16843189
        , 16843190
        , 16843551
        , 16843552
        , 16843553
        , 16843554
        , 16843555
        , 16843556
        , 16843557
        , 16843558
        , 16843559
        , 16843560
        , 16843701
        , 16843702
        , 16843770
        , 16843840
        , 2130968623
        , 2130968675
        , 2130968676
        , 2130968677
        , 2130968746
        , 2130968853
        , 2130968854
        , 2130968921
        , 2130968937
        , 2130969023
        , 2130969024
        , 2130969025
        , 2130969026
        , 2130969027
        , 2130969028
        , 2130969029
        , 2130969030
        , 2130969031
        , 2130969032
        , 2130969033
        , 2130969034
        , 2130969035
        , 2130969037
        , 2130969038
        , 2130969039
        , 2130969040
        , 2130969041
        , 2130969186
        , 2130969187
        , 2130969188
        , 2130969189
        , 2130969190
        , 2130969191
        , 2130969192
        , 2130969193
        , 2130969194
        , 2130969195
        , 2130969196
        , 2130969197
        , 2130969198
        , 2130969199
        , 2130969200
        , 2130969201
        , 2130969202
        , 2130969203
        , 2130969204
        , 2130969205
        , 2130969206
        , 2130969207
        , 2130969208
        , 2130969209
        , 2130969210
        , 2130969211
        , 2130969212
        , 2130969213
        , 2130969214
        , 2130969215
        , 2130969216
        , 2130969217
        , 2130969218
        , 2130969219
        , 2130969220
        , 2130969221
        , 2130969222
        , 2130969223
        , 2130969224
        , 2130969225
        , 2130969226
        , 2130969227
        , 2130969229
        , 2130969230
        , 2130969231
        , 2130969232
        , 2130969233
        , 2130969234
        , 2130969235
        , 2130969236
        , 2130969355
        , 2130969356
        , 2130969400
        , 2130969407
        , 2130969779
        , 2130969781
    };

    /**
     * Two upper-range ids, 2130969149 and 2130969562.
     */
    public static final int[] attrIdSet046 = new int[]{
        2130969149
        , 2130969562
    };

    /**
     * 16842931 at index 0, then six upper-range ids. 2130969228 fills the gap that the runs in
     * attrIdSet042 and attrIdSet043 skip between 2130969227 and 2130969229.
     */
    public static final int[] attrIdSet047 = new int[]{
        16842931
        , 2130969181
        , 2130969182
        , 2130969183
        , 2130969228
        , 2130969237
        , 2130969238
    };

    /**
     * 40 upper-range ids in five groups: 2130969103 and 2130969104; nine ids from 2130969109 to
     * 2130969117; seventeen from 2130969578 to 2130969594; 2130969597 and 2130969598; and ten from
     * 2130969731 to 2130969740.
     */
    public static final int[] attrIdSet048 = new int[]{
        2130969103
        , 2130969104
        , 2130969109
        , 2130969110
        , 2130969111
        , 2130969112
        , 2130969113
        , 2130969114
        , 2130969115
        , 2130969116
        , 2130969117
        , 2130969578
        , 2130969579
        , 2130969580
        , 2130969581
        , 2130969582
        , 2130969583
        , 2130969584
        , 2130969585
        , 2130969586
        , 2130969587
        , 2130969588
        , 2130969589
        , 2130969590
        , 2130969591
        , 2130969592
        , 2130969593
        , 2130969594
        , 2130969597
        , 2130969598
        , 2130969731
        , 2130969732
        , 2130969733
        , 2130969734
        , 2130969735
        , 2130969736
        , 2130969737
        , 2130969738
        , 2130969739
        , 2130969740
    };

    /**
     * Nine upper-range ids. 2130968903 to 2130968908 are consecutive at indices 1 to 6. 2130968909
     * is skipped (attrIdSet001 holds it at index 9), then 2130968910 and 2130968911 follow.
     */
    public static final int[] attrIdSet049 = new int[]{
        2130968649
        , 2130968903
        , 2130968904
        , 2130968905
        , 2130968906
        , 2130968907
        , 2130968908
        , 2130968910
        , 2130968911
    };

    /**
     * Eight upper-range ids. The first two, 2130968628 and 2130968629, are consecutive.
     */
    public static final int[] attrIdSet050 = new int[]{
        2130968628
        , 2130968629
        , 2130968674
        , 2130968808
        , 2130968942
        , 2130969057
        , 2130969483
        , 2130969715
    };

    /**
     * The single id 2130968957 at index 0. The same id sits at other positions in attrIdSet001,
     * attrIdSet012, attrIdSet025, attrIdSet054, attrIdSet056, attrIdSet086, attrIdSet110,
     * attrIdSet112 and attrIdSet135.
     */
    public static final int[] attrIdSet051 = new int[]{
        2130968957
    };

    /**
     * Holds 2130969105, then the five consecutive ids 2130969428 to 2130969432 at indices 1 to 5.
     */
    public static final int[] attrIdSet052 = new int[]{
        2130969105
        , 2130969428
        , 2130969429
        , 2130969430
        , 2130969431
        , 2130969432
    };

    /**
     * Five upper-range ids. The first two, 2130968621 and 2130968622, are consecutive.
     */
    public static final int[] attrIdSet053 = new int[]{
        2130968621
        , 2130968622
        , 2130968797
        , 2130968982
        , 2130969315
    };

    /**
     * Six upper-range ids. 2130969069 and 2130969468 also appear in attrIdSet032 and attrIdSet056.
     */
    public static final int[] attrIdSet054 = new int[]{
        2130968799
        , 2130968957
        , 2130968993
        , 2130969069
        , 2130969468
        , 2130969472
    };

    /**
     * Two consecutive upper-range ids. Index 0, 2130968678, is also the only entry of
     * attrIdSet057.
     */
    public static final int[] attrIdSet055 = new int[]{
        2130968678
        , 2130968679
    };

    /**
     * 17 ids: 16842766 at index 0, then sixteen upper-range ids. The upper part includes
     * 2130969458 and 2130969461 at indices 13 and 14.
     */
    public static final int[] attrIdSet056 = new int[]{
        16842766
        , 2130968666
        , 2130968667
        , 2130968690
        , 2130968957
        , 2130968972
        , 2130969005
        , 2130969006
        , 2130969069
        , 2130969081
        , 2130969317
        , 2130969420
        , 2130969442
        , 2130969458
        , 2130969461
        , 2130969468
        , 2130969787
    };

    /**
     * The single id 2130968678. The value matches index 0 of attrIdSet055, but this is a separate
     * array.
     */
    public static final int[] attrIdSet057 = new int[]{
        2130968678
    };

    /**
     * Two upper-range ids, 2130969139 and 2130969253.
     */
    public static final int[] attrIdSet058 = new int[]{
        2130969139
        , 2130969253
    };

    /**
     * Seven consecutive upper-range ids, so index i holds 2130969044 + i, up to 2130969050 at
     * index 6.
     */
    public static final int[] attrIdSet059 = new int[]{
        2130969044
        , 2130969045
        , 2130969046
        , 2130969047
        , 2130969048
        , 2130969049
        , 2130969050
    };

    /**
     * Ten ids: five lower-range, then five upper-range. 2130969052 at index 7 also appears in
     * attrIdSet019 and attrIdSet150.
     */
    public static final int[] attrIdSet060 = new int[]{
        16844082
        , 16844083
        , 16844095
        , 16844143
        , 16844144
        , 2130969042
        , 2130969051
        , 2130969052
        , 2130969053
        , 2130969786
    };

    /**
     * Two lower-range ids, then 2130969055 at index 2.
     */
    public static final int[] attrIdSet061 = new int[]{
        16843017
        , 16843264
        , 2130969055
    };

    /**
     * Three lower-range ids. attrIdSet063 is this array without 16842960, so 16842961 is index 2
     * here but index 1 there.
     */
    public static final int[] attrIdSet062 = new int[]{
        16842755
        , 16842960
        , 16842961
    };

    /**
     * Two lower-range ids, 16842755 at index 0 and 16842961 at index 1.
     */
    public static final int[] attrIdSet063 = new int[]{
        16842755
        , 16842961
    };

    /**
     * Twelve ids, all in the lower range. It ends with the four consecutive ids 16844048 to
     * 16844051, and the next integer, 16844052, appears in attrIdSet065.
     */
    public static final int[] attrIdSet064 = new int[]{
        16843165
        , 16843166
        , 16843169
        , 16843170
        , 16843171
        , 16843172
        , 16843265
        , 16843275
        , 16844048
        , 16844049
        , 16844050
        , 16844051
    };

    /**
     * Two lower-range ids. 16843173 also opens attrIdSet040 and sits at index 2 of attrIdSet109.
     */
    public static final int[] attrIdSet065 = new int[]{
        16843173
        , 16844052
    };

    /**
     * Nine upper-range ids. 2130969443 to 2130969445 are consecutive at indices 5 to 7, and
     * 2130969803 closes the array.
     */
    public static final int[] attrIdSet066 = new int[]{
        2130968620
        , 2130968708
        , 2130968880
        , 2130968900
        , 2130969380
        , 2130969443
        , 2130969444
        , 2130969445
        , 2130969803
    };

    /**
     * Seven consecutive upper-range ids, so index i holds 2130969796 + i.
     */
    public static final int[] attrIdSet067 = new int[]{
        2130969796
        , 2130969797
        , 2130969798
        , 2130969799
        , 2130969800
        , 2130969801
        , 2130969802
    };

    /**
     * Four upper-range ids, all of which also appear in attrIdSet027. The skipped integers
     * 2130969383 and 2130969386 appear in attrIdSet160, and 2130969387 appears in attrIdSet121.
     */
    public static final int[] attrIdSet068 = new int[]{
        2130969382
        , 2130969384
        , 2130969385
        , 2130969388
    };

    /**
     * 18 ids: twelve lower-range ids (ten consecutive from 16843551, then 16843770 and 16843840),
     * then six upper-range ids. attrIdSet157 repeats the lower-range part without 16843551.
     */
    public static final int[] attrIdSet069 = new int[]{
        16843551
        , 16843552
        , 16843553
        , 16843554
        , 16843555
        , 16843556
        , 16843557
        , 16843558
        , 16843559
        , 16843560
        , 16843770
        , 16843840
        , 2130968902
        , 2130969056
        , 2130969355
        , 2130969357
        , 2130969779
        , 2130969781
    };

    /**
     * 20 ids. The first 16 match attrIdSet075 position by position. Indices 16 to 19 then hold
     * 2130969805 to 2130969808, where attrIdSet075 holds 2130969804 to 2130969807, so index 16
     * reads a different id in the two arrays.
     */
    public static final int[] attrIdSet070 = new int[]{
        16843551
        , 16843554
        , 16843555
        , 16843556
        , 16843557
        , 16843558
        , 16843559
        , 16843560
        , 16843770
        , 16843840
        , 2130968902
        , 2130969056
        , 2130969355
        , 2130969357
        , 2130969779
        , 2130969781
        , 2130969805
        , 2130969806
        , 2130969807
        , 2130969808
    };

    /**
     * The first of three empty arrays in a row. Each is its own zero-length object.
     */
    public static final int[] attrIdSet071 = new int[]{
    };

    /**
     * Zero-length, so a loop over it runs no iterations and a result sized by it has no index to
     * read.
     */
    public static final int[] attrIdSet072 = new int[]{
    };

    /**
     * Zero-length, like attrIdSet004 and attrIdSet015, and a separate object from each of them.
     */
    public static final int[] attrIdSet073 = new int[]{
    };

    /**
     * Twelve upper-range ids. 2130969401 is skipped, so 2130969402 to 2130969405 follow 2130969400
     * as a consecutive run at indices 6 to 9.
     */
    public static final int[] attrIdSet074 = new int[]{
        2130968902
        , 2130968937
        , 2130969056
        , 2130969147
        , 2130969357
        , 2130969400
        , 2130969402
        , 2130969403
        , 2130969404
        , 2130969405
        , 2130969476
        , 2130969779
    };

    /**
     * 20 ids: the 16 it shares with attrIdSet070, then the consecutive ids 2130969804 to
     * 2130969807 at indices 16 to 19.
     */
    public static final int[] attrIdSet075 = new int[]{
        16843551
        , 16843554
        , 16843555
        , 16843556
        , 16843557
        , 16843558
        , 16843559
        , 16843560
        , 16843770
        , 16843840
        , 2130968902
        , 2130969056
        , 2130969355
        , 2130969357
        , 2130969779
        , 2130969781
        , 2130969804
        , 2130969805
        , 2130969806
        , 2130969807
    };

    /**
     * Ten upper-range ids. It contains two consecutive runs of three: 2130969357 to 2130969359,
     * and 2130969783 to 2130969785.
     */
    public static final int[] attrIdSet076 = new int[]{
        2130969056
        , 2130969357
        , 2130969358
        , 2130969359
        , 2130969373
        , 2130969375
        , 2130969376
        , 2130969783
        , 2130969784
        , 2130969785
    };

    /**
     * 68 ids: nine lower-range ids, then 59 upper-range ids. The run from 2130969186 to 2130969236
     * skips both 2130969217 and 2130969228, so 2130969218 sits at index 46, where an unbroken run
     * would place 2130969217.
     */
    public static final int[] attrIdSet077 = new int[]{
        16842948
        , 16842996
        , 16842997
        , 16842999
        , 16843000
        , 16843001
        , 16843002
        , 16843701
        , 16843702
        , 2130968675
        , 2130968676
        , 2130968677
        , 2130968746
        , 2130968853
        , 2130968854
        , 2130969186
        , 2130969187
        , 2130969188
        , 2130969189
        , 2130969190
        , 2130969191
        , 2130969192
        , 2130969193
        , 2130969194
        , 2130969195
        , 2130969196
        , 2130969197
        , 2130969198
        , 2130969199
        , 2130969200
        , 2130969201
        , 2130969202
        , 2130969203
        , 2130969204
        , 2130969205
        , 2130969206
        , 2130969207
        , 2130969208
        , 2130969209
        , 2130969210
        , 2130969211
        , 2130969212
        , 2130969213
        , 2130969214
        , 2130969215
        , 2130969216
        , 2130969218
        , 2130969219
        , 2130969220
        , 2130969221
        , 2130969222
        , 2130969223
        , 2130969224
        , 2130969225
        , 2130969226
        , 2130969227
        , 2130969229
        , 2130969230
        , 2130969231
        , 2130969232
        , 2130969233
        , 2130969234
        , 2130969235
        , 2130969236
        , 2130969316
        , 2130969320
        , 2130969329
        , 2130969333
    };

    /**
     * Nine ids: five lower-range, then four upper-range. 16843046 to 16843048 are consecutive at
     * indices 2 to 4.
     */
    public static final int[] attrIdSet078 = new int[]{
        16842927
        , 16842948
        , 16843046
        , 16843047
        , 16843048
        , 2130968926
        , 2130968931
        , 2130969321
        , 2130969467
    };

    /**
     * Four ids, all in the lower range. 16842931 at index 0 also opens attrIdSet002 and
     * attrIdSet112.
     */
    public static final int[] attrIdSet079 = new int[]{
        16842931
        , 16842996
        , 16842997
        , 16843137
    };

    /**
     * Two upper-range ids, 2130969094 and 2130969098.
     */
    public static final int[] attrIdSet080 = new int[]{
        2130969094
        , 2130969098
    };

    /**
     * Two consecutive lower-range ids, 16843436 and 16843437.
     */
    public static final int[] attrIdSet081 = new int[]{
        16843436
        , 16843437
    };

    /**
     * Three upper-range ids. The last two, 2130969091 and 2130969092, are consecutive.
     */
    public static final int[] attrIdSet082 = new int[]{
        2130968780
        , 2130969091
        , 2130969092
    };

    /**
     * Four consecutive upper-range ids, so index i holds 2130968659 + i.
     */
    public static final int[] attrIdSet083 = new int[]{
        2130968659
        , 2130968660
        , 2130968661
        , 2130968662
    };

    /**
     * Six consecutive upper-range ids, 2130969274 to 2130969279, at indices 0 to 5.
     */
    public static final int[] attrIdSet084 = new int[]{
        2130969274
        , 2130969275
        , 2130969276
        , 2130969277
        , 2130969278
        , 2130969279
    };

    /**
     * The single lower-range id 16843296, which also sits at index 2 of attrIdSet127.
     */
    public static final int[] attrIdSet085 = new int[]{
        16843296
    };

    /**
     * 21 ids: six lower-range, then fifteen upper-range. It ends with 2130969565 and 2130969566,
     * which are also the last two entries of attrIdSet090 and attrIdSet129.
     */
    public static final int[] attrIdSet086 = new int[]{
        16842964
        , 16843191
        , 16843192
        , 16843193
        , 16843194
        , 16843237
        , 2130968666
        , 2130968667
        , 2130968888
        , 2130968957
        , 2130969082
        , 2130969084
        , 2130969085
        , 2130969086
        , 2130969088
        , 2130969089
        , 2130969442
        , 2130969458
        , 2130969461
        , 2130969565
        , 2130969566
    };

    /**
     * Three upper-range ids: 2130968751, 2130969456 and 2130969475.
     */
    public static final int[] attrIdSet087 = new int[]{
        2130968751
        , 2130969456
        , 2130969475
    };

    /**
     * Ten ids. Indices 7 to 9 hold 2130969819 to 2130969821, the largest upper-range values in the
     * class.
     */
    public static final int[] attrIdSet088 = new int[]{
        16843277
        , 2130968912
        , 2130968913
        , 2130968914
        , 2130968915
        , 2130969370
        , 2130969427
        , 2130969819
        , 2130969820
        , 2130969821
    };

    /**
     * Ten ids. The first four, 16843191 to 16843194, are consecutive and match indices 1 to 4 of
     * attrIdSet086.
     */
    public static final int[] attrIdSet089 = new int[]{
        16843191
        , 16843192
        , 16843193
        , 16843194
        , 2130969120
        , 2130969132
        , 2130969133
        , 2130969140
        , 2130969141
        , 2130969145
    };

    /**
     * Twelve ids: 16843237 at index 0, then eleven upper-range ids, including 2130969559, which
     * attrIdSet013 skips.
     */
    public static final int[] attrIdSet090 = new int[]{
        16843237
        , 2130968741
        , 2130968753
        , 2130968755
        , 2130968756
        , 2130968757
        , 2130969442
        , 2130969458
        , 2130969461
        , 2130969559
        , 2130969565
        , 2130969566
    };

    /**
     * Two upper-range ids. The values equal attrIdSet094, but this is a separate object.
     */
    public static final int[] attrIdSet091 = new int[]{
        2130968721
        , 2130969788
    };

    /**
     * Four upper-range ids. 2130968929 and 2130968930 also appear in attrIdSet112.
     */
    public static final int[] attrIdSet092 = new int[]{
        2130968927
        , 2130968929
        , 2130968930
        , 2130968932
    };

    /**
     * Ten upper-range ids. 2130969324 to 2130969328 sit at indices 0 to 4, and 2130969532 to
     * 2130969535 at indices 6 to 9.
     */
    public static final int[] attrIdSet093 = new int[]{
        2130969324
        , 2130969325
        , 2130969326
        , 2130969327
        , 2130969328
        , 2130969530
        , 2130969532
        , 2130969533
        , 2130969534
        , 2130969535
    };

    /**
     * Equal to attrIdSet091 element by element. A reference comparison reports the two as
     * different, while a content comparison such as Arrays.equals reports them equal.
     */
    public static final int[] attrIdSet094 = new int[]{
        2130968721
        , 2130969788
    };

    /**
     * The pair 2130969458 and 2130969461. The same pair appears inside attrIdSet027, attrIdSet032,
     * attrIdSet056, attrIdSet086, attrIdSet090, attrIdSet112, attrIdSet129 and attrIdSet152.
     */
    public static final int[] attrIdSet095 = new int[]{
        2130969458
        , 2130969461
    };

    /**
     * Three ids. It differs from attrIdSet097 only at index 0, where it holds 16843958.
     */
    public static final int[] attrIdSet096 = new int[]{
        16843958
        , 16844159
        , 2130969252
    };

    /**
     * Three ids. Index 0 holds 16842804, the same id that opens attrIdSet018, attrIdSet019,
     * attrIdSet032, attrIdSet153 and attrIdSet156.
     */
    public static final int[] attrIdSet097 = new int[]{
        16842804
        , 16844159
        , 2130969252
    };

    /**
     * Two upper-range ids, 2130968786 and 2130969148.
     */
    public static final int[] attrIdSet098 = new int[]{
        2130968786
        , 2130969148
    };

    /**
     * Three upper-range ids, 2130969364, 2130969574 and 2130969744.
     */
    public static final int[] attrIdSet099 = new int[]{
        2130969364
        , 2130969574
        , 2130969744
    };

    /**
     * Six ids, all in the lower range. 16843232 is here, while attrIdSet101 skips from 16843231 to
     * 16843233.
     */
    public static final int[] attrIdSet100 = new int[]{
        16842766
        , 16842960
        , 16843156
        , 16843230
        , 16843231
        , 16843232
    };

    /**
     * 23 ids: thirteen lower-range, then ten upper-range. 2130968589 at index 13 is the id that
     * attrIdSet020 skips.
     */
    public static final int[] attrIdSet101 = new int[]{
        16842754
        , 16842766
        , 16842960
        , 16843014
        , 16843156
        , 16843230
        , 16843231
        , 16843233
        , 16843234
        , 16843235
        , 16843236
        , 16843237
        , 16843375
        , 2130968589
        , 2130968609
        , 2130968611
        , 2130968619
        , 2130968865
        , 2130969088
        , 2130969089
        , 2130969372
        , 2130969465
        , 2130969764
    };

    /**
     * Nine ids. Indices 1 to 6 hold the six consecutive ids 16843052 to 16843057.
     */
    public static final int[] attrIdSet102 = new int[]{
        16842926
        , 16843052
        , 16843053
        , 16843054
        , 16843055
        , 16843056
        , 16843057
        , 2130969419
        , 2130969567
    };

    /**
     * Six consecutive upper-range ids, so index i holds 2130969334 + i.
     */
    public static final int[] attrIdSet103 = new int[]{
        2130969334
        , 2130969335
        , 2130969336
        , 2130969337
        , 2130969338
        , 2130969339
    };

    /**
     * Six upper-range ids, each of which also appears in attrIdSet042.
     */
    public static final int[] attrIdSet104 = new int[]{
        2130968623
        , 2130968937
        , 2130969354
        , 2130969356
        , 2130969400
        , 2130969779
    };

    /**
     * Two upper-range ids, 2130969374 and 2130969377.
     */
    public static final int[] attrIdSet105 = new int[]{
        2130969374
        , 2130969377
    };

    /**
     * Six upper-range ids, from 2130968626 to 2130969469.
     */
    public static final int[] attrIdSet106 = new int[]{
        2130968626
        , 2130968901
        , 2130969178
        , 2130969340
        , 2130969355
        , 2130969469
    };

    /**
     * Two upper-range ids. 2130969179 also appears in attrIdSet158.
     */
    public static final int[] attrIdSet107 = new int[]{
        2130968916
        , 2130969179
    };

    /**
     * Three consecutive upper-range ids, 2130969658 to 2130969660.
     */
    public static final int[] attrIdSet108 = new int[]{
        2130969658
        , 2130969659
        , 2130969660
    };

    /**
     * Five ids: three lower-range, then 2130969273 and 2130969458.
     */
    public static final int[] attrIdSet109 = new int[]{
        16843093
        , 16843097
        , 16843173
        , 2130969273
        , 2130969458
    };

    /**
     * Fourteen upper-range ids. The first two, 2130968666 and 2130968957, match the first two of
     * attrIdSet025.
     */
    public static final int[] attrIdSet110 = new int[]{
        2130968666
        , 2130968957
        , 2130969118
        , 2130969119
        , 2130969124
        , 2130969125
        , 2130969129
        , 2130969130
        , 2130969131
        , 2130969143
        , 2130969144
        , 2130969145
        , 2130969175
        , 2130969322
    };

    /**
     * Three upper-range ids. 2130969062 and 2130969127 also appear in attrIdSet112.
     */
    public static final int[] attrIdSet111 = new int[]{
        2130969062
        , 2130969127
        , 2130969323
    };

    /**
     * 34 ids: four lower-range, then thirty upper-range. Seven consecutive ids, 2130969132 to
     * 2130969138, sit inside the upper part.
     */
    public static final int[] attrIdSet112 = new int[]{
        16842931
        , 16842964
        , 16842973
        , 16843039
        , 2130968693
        , 2130968929
        , 2130968930
        , 2130968948
        , 2130968957
        , 2130969062
        , 2130969119
        , 2130969121
        , 2130969123
        , 2130969124
        , 2130969125
        , 2130969126
        , 2130969132
        , 2130969133
        , 2130969134
        , 2130969135
        , 2130969136
        , 2130969137
        , 2130969138
        , 2130969142
        , 2130969145
        , 2130969146
        , 2130969322
        , 2130969458
        , 2130969461
        , 2130969568
        , 2130969569
        , 2130969570
        , 2130969571
        , 2130969765
    };

    /**
     * Two upper-range ids, 2130968783 and 2130969657.
     */
    public static final int[] attrIdSet113 = new int[]{
        2130968783
        , 2130969657
    };

    /**
     * Twelve upper-range ids. It opens with the three consecutive ids 2130968934 to 2130968936 and
     * closes with 2130969766 to 2130969768.
     */
    public static final int[] attrIdSet114 = new int[]{
        2130968934
        , 2130968935
        , 2130968936
        , 2130969251
        , 2130969311
        , 2130969319
        , 2130969360
        , 2130969368
        , 2130969378
        , 2130969766
        , 2130969767
        , 2130969768
    };

    /**
     * Seven upper-range ids. The first three equal attrIdSet139 position by position.
     */
    public static final int[] attrIdSet115 = new int[]{
        2130968962
        , 2130968980
        , 2130969270
        , 2130969389
        , 2130969390
        , 2130969391
        , 2130969555
    };

    /**
     * Two lower-range ids, then 2130969379 at index 2.
     */
    public static final int[] attrIdSet116 = new int[]{
        16843126
        , 16843465
        , 2130969379
    };

    /**
     * The single upper-range id 2130969556.
     */
    public static final int[] attrIdSet117 = new int[]{
        2130969556
    };

    /**
     * Five ids: two lower-range, then three upper-range. It includes 2130969217, which
     * attrIdSet077 skips.
     */
    public static final int[] attrIdSet118 = new int[]{
        16842972
        , 16843551
        , 2130969217
        , 2130969355
        , 2130969794
    };

    /**
     * The single id 2130969302, which also sits at index 1 of attrIdSet037.
     */
    public static final int[] attrIdSet119 = new int[]{
        2130969302
    };

    /**
     * Two upper-range ids, 2130969331 and 2130969789.
     */
    public static final int[] attrIdSet120 = new int[]{
        2130969331
        , 2130969789
    };

    /**
     * Two upper-range ids, 2130969381 and 2130969387.
     */
    public static final int[] attrIdSet121 = new int[]{
        2130969381
        , 2130969387
    };

    /**
     * Twelve ids: three lower-range, then nine upper-range. 2130969007 to 2130969011 are
     * consecutive at indices 3 to 7.
     */
    public static final int[] attrIdSet122 = new int[]{
        16842948
        , 16842987
        , 16842993
        , 2130969007
        , 2130969008
        , 2130969009
        , 2130969010
        , 2130969011
        , 2130969180
        , 2130969441
        , 2130969482
        , 2130969548
    };

    /**
     * Three consecutive upper-range ids, 2130969240 to 2130969242.
     */
    public static final int[] attrIdSet123 = new int[]{
        2130969240
        , 2130969241
        , 2130969242
    };

    /**
     * The single upper-range id 2130969102.
     */
    public static final int[] attrIdSet124 = new int[]{
        2130969102
    };

    /**
     * Two upper-range ids, 2130969246 and 2130969712.
     */
    public static final int[] attrIdSet125 = new int[]{
        2130969246
        , 2130969712
    };

    /**
     * The single id 2130968685, which attrIdSet027 skips in its run.
     */
    public static final int[] attrIdSet126 = new int[]{
        2130968685
    };

    /**
     * 17 ids: four lower-range at indices 0 to 3, then thirteen upper-range.
     */
    public static final int[] attrIdSet127 = new int[]{
        16842970
        , 16843039
        , 16843296
        , 16843364
        , 2130968788
        , 2130968849
        , 2130968917
        , 2130969059
        , 2130969090
        , 2130969177
        , 2130969423
        , 2130969424
        , 2130969450
        , 2130969451
        , 2130969572
        , 2130969599
        , 2130969795
    };

    /**
     * Ten upper-range ids: 2130968883 to 2130968887, then 2130968889 to 2130968893. 2130968888 is
     * skipped; attrIdSet086 holds it.
     */
    public static final int[] attrIdSet128 = new int[]{
        2130968883
        , 2130968884
        , 2130968885
        , 2130968886
        , 2130968887
        , 2130968889
        , 2130968890
        , 2130968891
        , 2130968892
        , 2130968893
    };

    /**
     * Eleven ids. Indices 0 to 6 hold all seven consecutive ids from 2130968872 to 2130968878.
     */
    public static final int[] attrIdSet129 = new int[]{
        2130968872
        , 2130968873
        , 2130968874
        , 2130968875
        , 2130968876
        , 2130968877
        , 2130968878
        , 2130969458
        , 2130969461
        , 2130969565
        , 2130969566
    };

    /**
     * Three upper-range ids, 2130968718, 2130968839 and 2130969446.
     */
    public static final int[] attrIdSet130 = new int[]{
        2130968718
        , 2130968839
        , 2130969446
    };

    /**
     * 22 ids: five lower-range, then seventeen upper-range. 2130969716 to 2130969720 are
     * consecutive.
     */
    public static final int[] attrIdSet131 = new int[]{
        16842766
        , 16842788
        , 16843078
        , 16843486
        , 16843487
        , 2130969060
        , 2130969061
        , 2130969173
        , 2130969174
        , 2130969716
        , 2130969717
        , 2130969718
        , 2130969719
        , 2130969720
        , 2130969724
        , 2130969725
        , 2130969726
        , 2130969730
        , 2130969770
        , 2130969771
        , 2130969772
        , 2130969774
    };

    /**
     * 37 ids: two lower-range, then 35 upper-range. The tail skips 2130969506 and 2130969517 (the
     * latter appears in attrIdSet035), so 2130969518 sits at index 23 rather than following an
     * unbroken run.
     */
    public static final int[] attrIdSet132 = new int[]{
        16842986
        , 16842987
        , 2130969488
        , 2130969490
        , 2130969491
        , 2130969492
        , 2130969499
        , 2130969500
        , 2130969501
        , 2130969502
        , 2130969503
        , 2130969504
        , 2130969505
        , 2130969507
        , 2130969508
        , 2130969509
        , 2130969510
        , 2130969511
        , 2130969512
        , 2130969513
        , 2130969514
        , 2130969515
        , 2130969516
        , 2130969518
        , 2130969519
        , 2130969520
        , 2130969521
        , 2130969522
        , 2130969523
        , 2130969524
        , 2130969525
        , 2130969526
        , 2130969527
        , 2130969528
        , 2130969529
        , 2130969530
        , 2130969531
    };

    /**
     * Two consecutive upper-range ids, 2130969247 and 2130969248.
     */
    public static final int[] attrIdSet133 = new int[]{
        2130969247
        , 2130969248
    };

    /**
     * Three consecutive upper-range ids, 2130969478 to 2130969480.
     */
    public static final int[] attrIdSet134 = new int[]{
        2130969478
        , 2130969479
        , 2130969480
    };

    /**
     * Eight ids: 16843039, then seven upper-range ids, including 2130968957 at index 6.
     */
    public static final int[] attrIdSet135 = new int[]{
        16843039
        , 2130968610
        , 2130968624
        , 2130968663
        , 2130968666
        , 2130968667
        , 2130968957
        , 2130969312
    };

    /**
     * The single upper-range id 2130969481.
     */
    public static final int[] attrIdSet136 = new int[]{
        2130969481
    };

    /**
     * Five ids: four lower-range, then 2130969414, which also appears in attrIdSet001 and
     * attrIdSet155.
     */
    public static final int[] attrIdSet137 = new int[]{
        16842930
        , 16843126
        , 16843131
        , 16843362
        , 2130969414
    };

    /**
     * Two ids. 2130968855 at index 1 also opens attrIdSet159.
     */
    public static final int[] attrIdSet138 = new int[]{
        16842960
        , 2130968855
    };

    /**
     * Three upper-range ids, equal to the first three of attrIdSet115 but held in a separate
     * array.
     */
    public static final int[] attrIdSet139 = new int[]{
        2130968962
        , 2130968980
        , 2130969270
    };

    /**
     * Six lower-range ids. 16843156 to 16843158 are consecutive at indices 1 to 3.
     */
    public static final int[] attrIdSet140 = new int[]{
        16843036
        , 16843156
        , 16843157
        , 16843158
        , 16843532
        , 16843533
    };

    /**
     * The single lower-range id 16843161.
     */
    public static final int[] attrIdSet141 = new int[]{
        16843161
    };

    /**
     * The single upper-range id 2130968918.
     */
    public static final int[] attrIdSet142 = new int[]{
        2130968918
    };

    /**
     * Four upper-range ids, all of which also appear in attrIdSet019.
     */
    public static final int[] attrIdSet143 = new int[]{
        2130968938
        , 2130968939
        , 2130968943
        , 2130968946
    };

    /**
     * 22 consecutive upper-range ids, so index i holds 2130969150 + i; for example, index 21 is
     * 2130969171.
     */
    public static final int[] attrIdSet144 = new int[]{
        2130969150
        , 2130969151
        , 2130969152
        , 2130969153
        , 2130969154
        , 2130969155
        , 2130969156
        , 2130969157
        , 2130969158
        , 2130969159
        , 2130969160
        , 2130969161
        , 2130969162
        , 2130969163
        , 2130969164
        , 2130969165
        , 2130969166
        , 2130969167
        , 2130969168
        , 2130969169
        , 2130969170
        , 2130969171
    };

    /**
     * Fourteen ids: three lower-range, then eleven upper-range. 16843074 at index 2 also opens
     * attrIdSet017.
     */
    public static final int[] attrIdSet145 = new int[]{
        16843044
        , 16843045
        , 16843074
        , 2130969470
        , 2130969486
        , 2130969600
        , 2130969601
        , 2130969603
        , 2130969721
        , 2130969722
        , 2130969723
        , 2130969769
        , 2130969776
        , 2130969777
    };

    /**
     * The single id 2130969788, which also sits at index 1 of attrIdSet091 and attrIdSet094.
     */
    public static final int[] attrIdSet146 = new int[]{
        2130969788
    };

    /**
     * Three ids, all in the lower range: 16842754, 16842994 and 16843087.
     */
    public static final int[] attrIdSet147 = new int[]{
        16842754
        , 16842994
        , 16843087
    };

    /**
     * 26 upper-range ids. Indices 0 to 21 hold the consecutive ids 2130969604 to 2130969625.
     * 2130969626 and 2130969628 are skipped, leaving 2130969627, 2130969629, 2130969630 and
     * 2130969631.
     */
    public static final int[] attrIdSet148 = new int[]{
        2130969604
        , 2130969605
        , 2130969606
        , 2130969607
        , 2130969608
        , 2130969609
        , 2130969610
        , 2130969611
        , 2130969612
        , 2130969613
        , 2130969614
        , 2130969615
        , 2130969616
        , 2130969617
        , 2130969618
        , 2130969619
        , 2130969620
        , 2130969621
        , 2130969622
        , 2130969623
        , 2130969624
        , 2130969625
        , 2130969627
        , 2130969629
        , 2130969630
        , 2130969631
    };

    /**
     * 19 consecutive upper-range ids, so index i holds 2130968630 + i, up to 2130968648 at index
     * 18.
     */
    public static final int[] attrIdSet149 = new int[]{
        2130968630
        , 2130968631
        , 2130968632
        , 2130968633
        , 2130968634
        , 2130968635
        , 2130968636
        , 2130968637
        , 2130968638
        , 2130968639
        , 2130968640
        , 2130968641
        , 2130968642
        , 2130968643
        , 2130968644
        , 2130968645
        , 2130968646
        , 2130968647
        , 2130968648
    };

    /**
     * 16 ids: twelve lower-range, then four upper-range ids that match the last four of
     * attrIdSet019.
     */
    public static final int[] attrIdSet150 = new int[]{
        16842901
        , 16842902
        , 16842903
        , 16842904
        , 16842906
        , 16842907
        , 16843105
        , 16843106
        , 16843107
        , 16843108
        , 16843692
        , 16844165
        , 2130969043
        , 2130969052
        , 2130969661
        , 2130969710
    };

    /**
     * The single upper-range id 2130969705.
     */
    public static final int[] attrIdSet151 = new int[]{
        2130969705
    };

    /**
     * 65 ids: five lower-range, then sixty upper-range. The eleven consecutive ids 2130968697 to
     * 2130968707 sit at indices 5 to 15.
     */
    public static final int[] attrIdSet152 = new int[]{
        16842766
        , 16842906
        , 16843039
        , 16843071
        , 16843088
        , 2130968697
        , 2130968698
        , 2130968699
        , 2130968700
        , 2130968701
        , 2130968702
        , 2130968703
        , 2130968704
        , 2130968705
        , 2130968706
        , 2130968707
        , 2130968894
        , 2130968895
        , 2130968896
        , 2130968897
        , 2130968898
        , 2130968899
        , 2130968964
        , 2130968965
        , 2130968966
        , 2130968967
        , 2130968968
        , 2130968969
        , 2130968973
        , 2130968974
        , 2130968975
        , 2130968976
        , 2130968977
        , 2130968978
        , 2130968979
        , 2130968984
        , 2130969064
        , 2130969065
        , 2130969066
        , 2130969067
        , 2130969072
        , 2130969073
        , 2130969074
        , 2130969075
        , 2130969395
        , 2130969396
        , 2130969397
        , 2130969398
        , 2130969399
        , 2130969408
        , 2130969409
        , 2130969410
        , 2130969416
        , 2130969417
        , 2130969418
        , 2130969458
        , 2130969461
        , 2130969550
        , 2130969551
        , 2130969552
        , 2130969553
        , 2130969554
        , 2130969595
        , 2130969596
        , 2130969597
    };

    /**
     * Three ids: 16842804, then 2130968970 and 2130968971.
     */
    public static final int[] attrIdSet153 = new int[]{
        16842804
        , 2130968970
        , 2130968971
    };

    /**
     * The single upper-range id 2130969632.
     */
    public static final int[] attrIdSet154 = new int[]{
        2130969632
    };

    /**
     * 30 ids: two lower-range, then 28 upper-range. 2130969747 to 2130969752 are consecutive
     * inside the tail.
     */
    public static final int[] attrIdSet155 = new int[]{
        16842927
        , 16843072
        , 2130968715
        , 2130968796
        , 2130968798
        , 2130968866
        , 2130968867
        , 2130968868
        , 2130968869
        , 2130968870
        , 2130968871
        , 2130969271
        , 2130969272
        , 2130969313
        , 2130969322
        , 2130969362
        , 2130969363
        , 2130969414
        , 2130969573
        , 2130969575
        , 2130969576
        , 2130969743
        , 2130969747
        , 2130969748
        , 2130969749
        , 2130969750
        , 2130969751
        , 2130969752
        , 2130969754
        , 2130969755
    };

    /**
     * Eight ids: seven lower-range, then 2130968666 at index 7.
     */
    public static final int[] attrIdSet156 = new int[]{
        16842804
        , 16842904
        , 16842965
        , 16842998
        , 16843071
        , 16843072
        , 16843087
        , 2130968666
    };

    /**
     * Eleven ids, all in the lower range. They are the lower-range part of attrIdSet069 minus its
     * first id, so each shared id sits one index lower here than there.
     */
    public static final int[] attrIdSet157 = new int[]{
        16843552
        , 16843553
        , 16843554
        , 16843555
        , 16843556
        , 16843557
        , 16843558
        , 16843559
        , 16843560
        , 16843770
        , 16843840
    };

    /**
     * Eleven ids: 16842960 at index 0, then ten upper-range ids.
     */
    public static final int[] attrIdSet158 = new int[]{
        16842960
        , 2130968656
        , 2130968851
        , 2130968852
        , 2130968952
        , 2130969179
        , 2130969352
        , 2130969400
        , 2130969549
        , 2130969778
        , 2130969780
    };

    /**
     * Five upper-range ids. 2130969437 to 2130969440 are consecutive at indices 1 to 4.
     */
    public static final int[] attrIdSet159 = new int[]{
        2130968855
        , 2130969437
        , 2130969438
        , 2130969439
        , 2130969440
    };

    /**
     * Five ids. Index 0 holds 16842752 (0x01010000), the smallest lower-range value in the class.
     */
    public static final int[] attrIdSet160 = new int[]{
        16842752
        , 16842970
        , 2130969383
        , 2130969386
        , 2130969713
    };

    /**
     * Three ids: 16842964, then 2130968666 and 2130968667.
     */
    public static final int[] attrIdSet161 = new int[]{
        16842964
        , 2130968666
        , 2130968667
    };

    /**
     * The single id 16842948, which also opens attrIdSet042, attrIdSet043, attrIdSet045 and
     * attrIdSet077.
     */
    public static final int[] attrIdSet162 = new int[]{
        16842948
    };

    /**
     * Three lower-range ids. 16842994 at index 1 also appears in attrIdSet007 and attrIdSet147.
     */
    public static final int[] attrIdSet163 = new int[]{
        16842960
        , 16842994
        , 16842995
    };

}
