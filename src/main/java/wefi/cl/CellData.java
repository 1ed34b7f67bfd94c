package wefi.cl;

import java.io.Serializable;

/**
 * The serving cell of a cellular session.
 */
public class CellData implements Serializable {
    private static final long serialVersionUID = 0L;
}
