package wefi.cl;

import java.io.Serializable;

/**
 * Signal data for one cellular sub-technology.
 */
public class CellSubTechData implements Serializable {
    private static final long serialVersionUID = 0L;
}
