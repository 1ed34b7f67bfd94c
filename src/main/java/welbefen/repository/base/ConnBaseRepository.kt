/*
 * Adds no members; it only names MsrBaseRepository under its own type.
 */
package welbefen.repository.base

interface ConnBaseRepository<T>: MsrBaseRepository<T>{

}
