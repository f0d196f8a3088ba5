package com.teltavel.rsmc.compile

/**
 * Indicates a [Throwable] related to the compilation of the source.
 */
class CompilationException(msg: String) : RuntimeException(msg) {
    companion object {
        /**
         * Fixed so serialized instances stay compatible across rebuilds.
         */
        private const val serialVersionUID = 5272588827551900536L
    }
}
