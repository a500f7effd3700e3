package app.worker

/**
 * An injector of a Hilt service or worker, as Hilt generates one for each entry point; the service component (app.di.ServiceComponentImpl)
 * implements it.
 */
interface WorkerInjector
