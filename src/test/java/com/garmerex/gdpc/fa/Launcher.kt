package com.garmerex.gdpc.fa

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garmerex.gdpc.fa.activities.BootActivity
import java.io.File
import org.robolectric.Robolectric

/**
 * Starts the app from its launcher activity as Android would, follows the activities it starts,
 * and prints the one that comes up with its visible texts, saving a PNG of its screen.
 */
object Launcher {

    /**
     * Each activity that the current one starts is taken in turn; the last one is the one that
     * starts nothing within 3 seconds.
     */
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
        // A hidden view hides its whole subtree. Blank texts are dropped.
        view.visibility != View.VISIBLE -> listOf()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> listOf()
    }

    /** Taps a view as a finger would: the first view under it that takes clicks. */
    fun tap(view: View): Boolean = when {
        view.hasOnClickListeners() -> view.performClick()
        view is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it)) }
        else -> false
    }

    /** The list's rows, laid out on a tall screen so that all of them are bound. */
    fun rows(list: RecyclerView): List<View> {
        // A zero measure spec means UNSPECIFIED. The 4000-pixel height makes room to bind every
        // row.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The shown text view under [root] that reads [text]. */
    fun textView(root: View, text: String): TextView? = when {
        root is TextView && root.text.toString() == text && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps the text [text] as a finger would: the first view holding it that takes clicks. */
    fun click(root: View, text: String) {
        var view: View = textView(root, text) ?: error("no \"$text\" in ${visibleTexts(root)}")
        // Climbs from the text up to the first ancestor that has a click listener.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        AppHost.settle(300)
    }

    /** A row of a LinkAdapter list is tapped on its content, which holds the row's listener. */
    fun tapRow(list: RecyclerView, title: String) {
        // single() fails if no row, or more than one, holds the title.
        val row = (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }.single { title in visibleTexts(it) }
        row.getChildAt(0).performClick()
    }

    private fun saveScreen(activity: Activity, file: File) {
        val root = activity.window.decorView
        // createBitmap rejects a width or height of zero, which a window that was never laid out
        // has.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Creates target/screens on first use.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[${file.nameWithoutExtension}] screen: $file")
    }
}
