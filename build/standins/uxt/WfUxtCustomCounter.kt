package uxt

/**
 * Build stand-in (see build/standins/README.md): only the type, which UxtConvertors names.
 */
class WfUxtCustomCounter private constructor()
