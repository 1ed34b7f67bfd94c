package wefi.cl;

import java.io.Serializable;

/**
 * A session on a WiMAX network.
 */
public class WimaxSession extends BaseSession implements Serializable {
    private static final long serialVersionUID = 0L;
}
