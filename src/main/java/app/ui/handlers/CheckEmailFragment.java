/*
 * Lets the user type an email address, checks it, and asks a view model to send a link to it,
 * disabling the next button while the request is pending. onViewCreated looks up the views, builds
 * the validator and registers this fragment as the click listener, so no click is handled before
 * it has run. onActivityCreated then requires the host activity to be an EmailLinkListener, builds
 * the view model from the flow parameters and observes its result. showLoading and hideLoading
 * switch the button and the progress bar as a pair.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.alrotia.crossstitch.R;

import flow.BaseFlowFragment;
import observers.EmailObserver;
import state.Resource;
import support.ImageTransformations;
import validation.EmailValidator;
import viewmodel.EmailViewModel;

/**
 * Asks the user to confirm the email address used for an email-link sign-in.
 */
public class CheckEmailFragment extends BaseFlowFragment
        implements
        View.OnClickListener {

    public Button nextButton;
    public ProgressBar progressBar;
    public TextInputLayout emailLayout;
    public EditText emailInput;

    public EmailValidator validator;

    public EmailViewModel viewModel;
    public EmailLinkListener listener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fui_check_email_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        nextButton = view.findViewById(R.id.button_next);
        progressBar = view.findViewById(R.id.top_progress_bar);
        nextButton.setOnClickListener(this);
        emailLayout = view.findViewById(R.id.email_layout);
        emailInput = view.findViewById(R.id.email);
        validator = new EmailValidator(emailLayout, 0);
        // Clicks on the field or on its layout reach onClick, which clears any error message left
        // on the layout.
        emailLayout.setOnClickListener(this);
        emailInput.setOnClickListener(this);
        getActivity().setTitle(R.string.fui_email_link_confirm_email_header);
        TextView textView = view.findViewById(R.id.email_footer_tos_and_pp_text);
        ImageTransformations.setupTosAndPpText(requireContext(),
                flowHelper.getFlowParams(), textView);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();
        // This check comes before the cast below, so a host of the wrong type fails here with a
        // readable message instead of a ClassCastException.
        if (!(activity instanceof EmailLinkListener)) {
            throw new IllegalStateException("Activity must implement EmailLinkPromptEmailListener");
        }
        listener = (EmailLinkListener) activity;
        viewModel = new ViewModelProvider(this).get(EmailViewModel.class);
        viewModel.init(flowHelper.getFlowParams());

        // The observer is tied to the view's lifecycle, so it stops getting results once the view
        // is destroyed, even though the view model lives on.
        viewModel.result.observe(getViewLifecycleOwner(),
                new EmailObserver(this, this, 4));
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_next) {
            String email = emailInput.getText().toString();
            // An invalid address sends nothing. The loading state is set and sendLink is called
            // only when validation passes.
            if (validator.validate(email)) {
                EmailViewModel viewModel = this.viewModel;
                viewModel.setState(Resource.loading());
                viewModel.sendLink(null, email);
            }
        } else if (id == R.id.email_layout || id == R.id.email) {
            emailLayout.setError(null);
        }
    }

    @Override
    public final void showLoading(final int message) {
        // A second tap cannot start another send while one is pending; hideLoading enables the
        // button again.
        nextButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        nextButton.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
    }
}
