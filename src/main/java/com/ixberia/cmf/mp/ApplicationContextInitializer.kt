package com.ixberia.cmf.mp

import android.content.Context

import androidx.startup.Initializer

import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid

/**
 * Run by androidx.startup when the app starts (registered in the manifest): keeps the application
 * context for the multiplatform layer and opens the database.
 */
class ApplicationContextInitializer : Initializer<Context> {

    override fun create(context: Context): Context {
        applicationContext = context.applicationContext
        DatabaseFactoryAndroid(applicationContext)
        return applicationContext
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    companion object {
        lateinit var applicationContext: Context
            private set
    }
}
