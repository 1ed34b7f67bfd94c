/*
 * Test fixture that gives the HessianTest base a TestPrimitiveTypes stub with fixed values: true,
 * int 0, boxed Integer 0 and "string".
 */
package org.jalnerex.tests;

import org.jalnerex.tests.api.TestPrimitiveTypes;
import org.jalnerex.tests.base.HessianTest;

public class PrimitiveTypeTests extends HessianTest<TestPrimitiveTypes> {
    
    public PrimitiveTypeTests() throws Exception
    {
        super( new TestPrimitiveTypes() {
            public boolean getBoolean() {
                return true;
            }

            public int getInt() {
                return 0;
            }

            // The literal 0 is autoboxed to Integer, so this getter never yields null.
            public Integer getInteger() {
                return 0;
            }

            public String getString() {
                return "string";
            }
         } );
    }

   
}
