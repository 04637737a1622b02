/*
 * Writes the edit form's four fields into the clicked post model, then shows a progress dialog and
 * asks the view model to update that post.
 */
package app.editpost

import android.view.View
import com.evdera.games.xuserprofile.EditPost.EditPost

class SaveClickListener(val editPost: EditPost) : View.OnClickListener {
    override fun onClick(view: View?) {
        editPost.clickedPostModel.title = editPost.titleField.text.toString()
        editPost.clickedPostModel.description = editPost.descriptionField.text.toString()
        // Only place and country are trimmed; the title and description keep any surrounding
        // whitespace.
        editPost.clickedPostModel.locationPlace = editPost.placeNameField.text.toString().trim()
        editPost.clickedPostModel.locationCountry = editPost.field_Location_Country.text.toString().trim()

        editPost.getDialogHelper().showCommentPostingProgress("Updating post")
        editPost.viewModel.updatePost(editPost.clickedPostModel)

    }
}
