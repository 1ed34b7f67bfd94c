package wefi.cl;

import java.io.Serializable;

/**
 * Old connect request: one-touch button data (no fields are read by the client).
 */
public class OneTouchBtnData implements Serializable
{
    private static final long serialVersionUID = 0L;

}
