package wefi.cl;

import java.io.Serializable;

/**
 * The serving base station of a WiMAX session.
 */
public class WimaxData implements Serializable {
    private static final long serialVersionUID = 0L;
}
