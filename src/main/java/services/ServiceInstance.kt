/*
 * A lazily created singleton: the private constructor blocks other instances, and the synchronized
 * lazy delegate builds the single one on the first getInstance.
 */
package services

/**
 * The one shared service object that filters.sheet.FilterFactory's index 11 hands out: every call
 * of [getInstance] returns the same instance, created on first use.
 */
class ServiceInstance private constructor() {
    companion object {
        private val shared: ServiceInstance by lazy { ServiceInstance() }

        @JvmStatic
        fun getInstance(): ServiceInstance = shared
    }
}
