package app.adventure.viewmodel

import ads.interstitial.helper.FullWidthDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.ui.premium.PremiumVersionFragment
import app.client.core.util.DialogHelper
import kotlinx.coroutines.launch
import valnotia.studios.awan.R

class FinishedAdventureDetailsFragment : FullWidthDialog(R.layout.finished_dialog_details) {

    lateinit var deleteAdventureButton: View
    lateinit var coordinatesDisplay: TextView
    lateinit var descriptionEditor: EditText
    lateinit var saveButton: View

    lateinit var viewModel: AdventureViewModel

    /**
     * Get the views
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // set the views
        deleteAdventureButton = view.findViewById(R.id.deleteAdventureButton)
        coordinatesDisplay = view.findViewById(R.id.coordinatesDisplay)
        descriptionEditor = view.findViewById(R.id.descriptionEditor)
        saveButton = view.findViewById(R.id.saveButton)

        // when the deleteAdventureButton is clicked, show an alert with the options to either agree to delete or to not
        deleteAdventureButton.setOnClickListener {
            DialogHelper.show(requireContext(), "Do you want to delete this adventure ?", {
                // The delete is launched without waiting, so dismiss runs without waiting for the
                // database call.
                viewModel.scope.launch { DeleteCurrentCoroutine(viewModel).run() }

                dismiss()
            }, null, null)
        }

        // save the adventure
        saveButton.setOnClickListener {
            if (viewModel.preferences.isPremium()) {
                val text = descriptionEditor.text.toString()

                // Whitespace-only text is rejected, but the match against the stored description
                // is untrimmed, so added spaces count as a change.
                val message = when {
                    // if the text is empty, notify the user
                    text.trim().isEmpty() -> "Please fill out all the fields"

                    // if the text is the same as the original, notify the user
                    text == viewModel.getCurrentAdventure().description -> "No changes where made"

                    // else save it in the database
                    else -> {
                        // The description is set on the current object first, because
                        // UpdateCurrentCoroutine writes that object as it stands.
                        viewModel.getCurrentAdventure().description = text
                        viewModel.scope.launch { UpdateCurrentCoroutine(viewModel).run() }

                        dismiss()

                        "Saved successfully"
                    }
                }

                // Every premium outcome, including a rejection, ends in one toast.
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            } else {
                // Non-premium users never reach the save; they get PremiumVersionFragment instead.
                val fragment = PremiumVersionFragment()
                val bundle = Bundle()
                bundle.putString("premium_description",
                    "Adding description is for premium users only.")
                fragment.arguments = bundle
                fragment.show(childFragmentManager, null)
            }
        }

        // set the values
        val adventure = viewModel.getCurrentAdventure()

        // show the coordinates for the adventure
        coordinatesDisplay.text = String.format("Lat: %s\nLong: %s",
                adventure.latitude,
                adventure.longitude)

        // show the description of the adventure
        descriptionEditor.setText(adventure.description)
    }

    /**
     * viewModel is set here because onCreate runs before onViewCreated, which reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // get the viewModel
        viewModel = ViewModelProvider(requireActivity()).get<AdventureViewModel>(AdventureViewModel::class.java)
    }
}
