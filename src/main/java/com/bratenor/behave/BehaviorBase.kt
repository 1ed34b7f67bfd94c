/*
 * Declares the base for behavior items, whose Hessian conversion defaults to null.
 */
package com.bratenor.behave

import wefi.cl.EmptyBaseSession

abstract class BehaviorBase : StorageItemItf,StorageItemDatabaseItf {
    open fun ToHessian() : EmptyBaseSession? {
        return null
    }
}
