/*
 * Shows a drama's cover, title, description, status and episode count in a bottom sheet, with
 * buttons to delete the drama or start playing it.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jzdj.orange.video.R
import com.tools.app.common.loadImage
import com.tools.app.common.openDrama
import com.tools.app.databinding.DialogDramaInfoBinding
import com.tools.app.db.Drama

class InfoDialog(private val context: Context, private val drama: Drama, deleteCallback: () -> Unit) :
    BottomSheetDialog(context) {
    private val binding = DialogDramaInfoBinding.inflate(LayoutInflater.from(context)).apply {
        setContentView(root)
        close.setOnClickListener {
            dismiss()
        }
        cover.loadImage(drama.coverUrl)
        title.text = drama.title
        desc.text = drama.desc
        // The script name and author rows are hidden when their value is null or empty. Otherwise
        // they are formatted through their string resources.
        if (drama.scriptName.isNullOrEmpty()) {
            scriptName.visibility = View.GONE
        } else {
            scriptName.text = context.getString(R.string.script_from, drama.scriptName)
        }
        if (drama.scriptAuthor.isNullOrEmpty()) {
            scriptAuthor.visibility = View.GONE
        } else {
            scriptAuthor.text = context.getString(R.string.script_from_author, drama.scriptAuthor)
        }
        total.text = "${drama.status}  ${context.getString(R.string.drama_count, drama.episodeCount)}"
        // Both actions dismiss the sheet before running, so the delete callback or the opened
        // player never sits behind it.
        delete.setOnClickListener {
            dismiss()
            deleteCallback()
        }
        play.setOnClickListener {
            dismiss()
            context.openDrama(drama)
        }
    }
}
