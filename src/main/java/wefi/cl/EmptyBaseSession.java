package wefi.cl;

import java.io.Serializable;

/**
 * Root of every record sent in a behaviour report.
 */
public class EmptyBaseSession implements Serializable {
    private static final long serialVersionUID = 0L;
}
