package com.ixberia.cmf.android

import android.content.Context

import com.ixberia.cmf.mp.ApplicationContextInitializer
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid

import java.io.File
import java.io.IOException
import java.net.Socket
import java.net.URL

import org.robolectric.RuntimeEnvironment

/**
 * For tests that talk to the stand-in content server (stubs/cmf-server): starts it when nothing
 * answers at base_url, and starts the app's multiplatform layer as its androidx.startup
 * initializer does (Robolectric runs no content providers), with a fresh database.
 */
object StandInServer {

    fun start(): Context {
        val application = RuntimeEnvironment.getApplication()
        val baseUrl = URL(application.getString(R.string.base_url))
        if (!answers(baseUrl)) {
            val process = ProcessBuilder("python3", "stubs/cmf-server/server.py", "--port", "${baseUrl.port}")
                .redirectErrorStream(true)
                .redirectOutput(File.createTempFile("cmf-server", ".log"))
                .start()
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
            val deadline = System.currentTimeMillis() + 15_000
            while (!answers(baseUrl)) {
                check(process.isAlive && System.currentTimeMillis() < deadline) { "stand-in server did not start" }
                Thread.sleep(100)
            }
        }
        DatabaseFactoryAndroid.database = null
        ApplicationContextInitializer().create(application)
        return application
    }

    private fun answers(url: URL): Boolean = try {
        Socket(url.host, url.port).close()
        true
    } catch (e: IOException) {
        false
    }
}
