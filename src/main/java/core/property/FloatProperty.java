/*
 * Abstract accessor that reads and writes a named float value on a target of type T.
 */
package core.property;

public abstract class FloatProperty<T> {
    final String name;

    public FloatProperty(String name) {
        this.name = name;
    }

    public abstract float getValue(T target);

    public abstract void setValue(T target, float value);
}
