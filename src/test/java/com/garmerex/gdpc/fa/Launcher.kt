package com.garmerex.gdpc.fa

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garmerex.gdpc.fa.activities.BootActivity
import java.io.File
import org.robolectric.Robolectric

/**
 * Starts the app from its launcher activity as Android would, follows the activities it starts,
 * and prints the one that comes up with its visible texts, saving a PNG of its screen.
 */
object Launcher {

    fun launch(name: String): Activity {
        var activity: Activity = Robolectric.buildActivity(BootActivity::class.java).setup().get()
        while (true) {
            AppHost.settle(3_000)
            activity = AppHost.nextActivity() ?: break
        }
        println("[$name] activity: ${activity.javaClass.simpleName}")
        visibleTexts(activity.window.decorView).forEach { println("[$name]   $it") }
        saveScreen(activity, File("target/screens/$name.png"))
        return activity
    }

    fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> listOf()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> listOf()
    }

    private fun saveScreen(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[${file.nameWithoutExtension}] screen: $file")
    }
}
