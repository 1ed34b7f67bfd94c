package wefi.cl;

import java.io.Serializable;

/**
 * The engine's state and app data attached to a session.
 */
public class SessionData implements Serializable {
    private static final long serialVersionUID = 0L;
}
