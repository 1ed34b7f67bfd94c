/*
 * Serializable holder pairing an array of partition requests with an int partition-service
 * indication. It declares no serialVersionUID, so the serialization runtime derives one from the
 * class shape.
 */
package wefi.cl;

import java.io.Serializable;

public class ReqCommunityCache implements Serializable
{
    private ReqPartition[] reqPartition;
    private int partitionServiceIndication;
    
    public int getPartitionServiceIndication() {
		return partitionServiceIndication;
	}

	public void setPartitionServiceIndication(int partitionServiceIndication) {
		this.partitionServiceIndication = partitionServiceIndication;
	}

	public ReqPartition[] getReqPartition()
    {
        return reqPartition;
    }
    
    public void setReqPartition(ReqPartition[] reqPartition)
    {
        this.reqPartition = reqPartition;
    }
}
