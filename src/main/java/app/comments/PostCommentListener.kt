/*
 * Handles a comment dialog's post and cancel buttons: both close the dialog, and post also passes
 * the comment box's text to the callback.
 */
package app.comments

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import com.wellabex.abouttodie.R

class PostCommentListener(
	private val dialog:                                    AlertDialog,
	/**
	 receives the trimmed text of the comment box
	 **/
	private val commentCallback:                           ((String) -> Unit),
	private val commentBox:                                EditText):
	View.OnClickListener
{
	
	override fun onClick(view: View)
	{
		when(view.id)
		{
			R.id.button_PostComment ->
			{
				// The dialog is dismissed before the callback runs; clicks on any other view id
				// are ignored.
				dialog.dismiss()
				
				commentCallback.invoke(commentBox.text.toString().trim())
			}
			
			R.id.button_Cancel ->
			{
				dialog.dismiss()
			}
		}
	}
}
