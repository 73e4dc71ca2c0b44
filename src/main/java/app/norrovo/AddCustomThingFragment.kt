/*
 * Shows a dialog that creates a new thing, or edits the view model's current one, from a single
 * text field. onCreate reads currentThing from the activity-scoped view model before any view
 * exists. onViewCreated prefills the field and relabels the button when editing. The click handler
 * rejects blank text, builds the Thing, starts SaveThingCoroutine and dismisses the dialog.
 */
package app.norrovo

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import ads.interstitial.helper.FullWidthDialog
import kotlinx.coroutines.launch
import valnotia.studios.awan.R
import valnotia.studios.awan.database.room.thing.Thing

class AddCustomThingFragment() : FullWidthDialog(R.layout.add_custom_thing){
    lateinit var newThingInput: EditText
    lateinit var addCustomThingButton: Button

    lateinit var viewModel: NorroVoViewModel

    var editingThing: Thing ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using requireActivity() as the owner gives this dialog the same NorroVoViewModel
        // instance as its host activity, which is where currentThing is read from.
        viewModel = ViewModelProvider(requireActivity()).get(NorroVoViewModel::class.java)
        editingThing = viewModel.currentThing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        newThingInput = view.findViewById(R.id.newThingInput)
        addCustomThingButton = view.findViewById(R.id.addCustomThingButton)

        editingThing?.let { thing ->
            newThingInput.setText(thing.description)
            addCustomThingButton.text = "Update"
        }

        addCustomThingButton.setOnClickListener { view ->
            val message = newThingInput.text.toString()
            // Whitespace-only input counts as empty: "   " trims to "" and shows the toast.
            // Non-blank text is saved untrimmed.
            if(message.trim().isEmpty()){
                Toast.makeText(requireContext(), "Please fill out all the fields", Toast.LENGTH_SHORT).show()
            }else{
                var thing = Thing(0, 0, message, false, false)
                // When editing, a new object with the new text is saved, keeping the other
                // fields of the existing one.
                editingThing?.let { editingThing ->
                    thing = Thing(editingThing.id, editingThing.serverId, message, editingThing.isDone, editingThing.isPremium)
                }
                // The save runs on the view model's scope rather than the dialog's, so dismiss()
                // right after it does not wait for the save to finish.
                viewModel.scope.launch{ SaveThingCoroutine(viewModel, thing).run() }
                dismiss()
            }
        }
    }
}
