/*
 * Test fixture that gives the HessianTest base a TestReferenceTypes stub with a non-null Date and
 * a nested TestType named "name".
 */
package org.jalnerex.tests;

import java.util.Date;

import org.jalnerex.tests.api.TestReferenceTypes;
import org.jalnerex.tests.api.TestType;
import org.jalnerex.tests.base.HessianTest;

public class ReferenceTypeTests extends HessianTest<TestReferenceTypes> {
    /**
     * Created once when the class loads, so every getDate call on the stub returns this same
     * instant.
     */
    private final static Date           testDate = new Date(); 
    
    public ReferenceTypeTests() throws Exception
    {
        super( new TestReferenceTypes() {
        	public TestType getTestType(){
        		return new TestType(){
        			public String getName(){
        				return "name";
        			}
        		};
        	}
        	
            public java.util.Date getDate() {
                return testDate;
            }

            
        } );
    }
    
   
}
