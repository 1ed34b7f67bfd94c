package wefi.cl;

import java.io.Serializable;

/**
 * A session on a cellular network.
 */
public class CellSession extends BaseSession implements Serializable {
    private static final long serialVersionUID = 0L;
}
