/*
 * Closes the note-login activity, then passes zero to overridePendingTransition for both
 * animations, so it closes without a transition.
 */
package app.login

import com.callaren.phonelogin.page.PlNoteLoginActivity

internal class NoteLoginFinishAction(
    private val activity: PlNoteLoginActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }
}
