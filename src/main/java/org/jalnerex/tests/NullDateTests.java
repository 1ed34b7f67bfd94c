/*
 * Test fixture that gives the HessianTest base a TestReferenceTypes stub whose getDate returns
 * null. The same stub's getTestType still supplies a TestType named "name", so only the date is
 * absent.
 */
package org.jalnerex.tests;

import java.util.Date;

import org.jalnerex.tests.api.TestReferenceTypes;
import org.jalnerex.tests.api.TestType;
import org.jalnerex.tests.base.HessianTest;

public class NullDateTests extends HessianTest<TestReferenceTypes> {
    private final static Date           testDate = new Date(); 
    
    public NullDateTests() throws Exception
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
                return null;
            }
        } );
    }
    
    public void callObject() throws Exception
    {
    } 
}
