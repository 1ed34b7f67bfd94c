package welbefen.repository.base

import welbefen.database.dao.WeFiBaseDao

/**
 * A repository whose DAO has the concrete type D.
 */
abstract class WeFiBaseRepositoryImpl<E, D : WeFiBaseDao<E>> : WeFiBaseRepository<E> {

    abstract override fun getDao(): D
}
