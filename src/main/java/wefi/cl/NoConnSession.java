package wefi.cl;

import java.io.Serializable;

/**
 * A period with no network connection.
 */
public class NoConnSession extends BaseSession implements Serializable {
    private static final long serialVersionUID = 0L;
}
