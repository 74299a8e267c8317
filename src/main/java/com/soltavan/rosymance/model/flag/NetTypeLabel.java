/*
 * Package-private contract exposing two string getters: a type name and a net name.
 */
package com.soltavan.rosymance.model.flag;

interface NetTypeLabel {
    String getTypeName();
    String getNetName();
}
