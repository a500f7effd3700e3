package app.continuations

/** EditDataViewModel's name for the app-start repository (app settings, push token). */
typealias PushTokenRepository = repository.AppStartRepository
