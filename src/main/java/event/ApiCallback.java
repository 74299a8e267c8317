package event;

/**
 * RxBus event asking the home screen to switch to the tab at {@code index}.
 */
public class ApiCallback {
    public int index;

    public ApiCallback(int index) {
        this.index = index;
    }
}
