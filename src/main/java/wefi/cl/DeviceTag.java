package wefi.cl;

import java.io.Serializable;

/**
 * A device tag (name/value) reported once, keyed by the time it was first set.
 */
public class DeviceTag extends EmptyBaseSession implements Serializable {
    private static final long serialVersionUID = 0L;
    private long firstSet;
    private String name;
    private String value;

    public long getFirstSet() {
	return firstSet;
    }

    public void setFirstSet(long firstSet) {
	this.firstSet = firstSet;
    }

    public String getName() {
	return name;
    }

    public void setName(String name) {
	this.name = name;
    }

    public String getValue() {
	return value;
    }

    public void setValue(String value) {
	this.value = value;
    }
}
