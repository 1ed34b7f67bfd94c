package wefi.cl;

import java.io.Serializable;

/**
 * Behaviour response: the server's acknowledgement of a behaviour report, with the number of records it stored.
 */
public class ResBehaviorV10 extends Response implements Serializable
{
    private static final long serialVersionUID = 0L;
    private int numStored;

    public int getNumStored() {
        return numStored;
    }

    public void setNumStored(int numStored) {
        this.numStored = numStored;
    }

}
