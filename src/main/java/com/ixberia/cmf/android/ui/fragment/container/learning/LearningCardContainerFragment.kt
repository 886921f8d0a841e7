/*
 * Builds its repositories in onCreate. onCreateView then wires the toolbar, the answer adapter and
 * the send button, and starts watching the card by the id in its arguments. Each learning card
 * emission replaces the stored card and updates the title, the question, the adapter's selection
 * mode and solution flag, and either the solution text or the send label. The send button acts on
 * the last card emitted, and onDestroyView closes the watch.
 */
package com.ixberia.cmf.android.ui.fragment.container.learning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController

import com.ixberia.cmf.android.ArgumentKeys
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentLearningCardContainerBinding
import com.ixberia.cmf.android.ui.component.CmFragment
import com.ixberia.cmf.android.ui.recycler.adapter.LearningCardAnswerAdapter
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.business.repository.impl.LearningRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.container.impl.LearningCardContainer

import io.islandtime.ZonedDateTime
import io.islandtime.clock.now

import java.io.Closeable

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A learning card: the question and its answer options (multi select when more than one is right).
 * The send button sends the selected answers; the card the server returns comes through the
 * database with the solution, and the button then opens the next card if there is one. The card
 * is only read from the database: its url may be the exam's start action.
 */
class LearningCardContainerFragment : CmFragment() {

    private lateinit var containerRepository: ContainerRepositoryImpl
    private lateinit var learningRepository: LearningRepositoryImpl
    private lateinit var learningCardAnswerAdapter: LearningCardAnswerAdapter
    /**
     * Replaced on every emission; the send button reads whichever card arrived last.
     */
    private lateinit var learningCardContainer: LearningCardContainer
    private lateinit var stream: Closeable
    /**
     * Set on the first emission only and kept across later ones. So the time sent with the answer
     * is when the card was first shown, not when its answered state came back.
     */
    private var receiveDate: ZonedDateTime? = null
    lateinit var binding: FragmentLearningCardContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create Repositories
        val token = CurrentUserProviderImpl().token
        // The token is passed on as is, even if null, while the database is forced non-null.
        val database = DatabaseFactoryAndroid.getDatabase()!!
        containerRepository = ContainerRepositoryImpl(getString(R.string.base_url), token, database)
        learningRepository = LearningRepositoryImpl(token, database, getString(R.string.base_url))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_learning_card_container,
            container,
            false
        )
        binding.learningCardContainerToolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Answer Options
        learningCardAnswerAdapter = LearningCardAnswerAdapter(viewLifecycleOwner)
        binding.learningCardContainerRecyclerView.adapter = learningCardAnswerAdapter

        // Send the Answers, or Open the Next Card Once Answered
        binding.learningCardContainerSendButton.setOnClickListener {
            // An unanswered card has an answer action; an answered one comes back without it. So
            // the same button sends first and navigates afterwards.
            val answerAction = learningCardContainer.answerAction
            val nextContainerLink = learningCardContainer.nextContainerAction?.containerLink
            if (answerAction != null) {
                // Nothing is redrawn here; the watch below picks up the answered card when it is
                // stored.
                learningRepository.sendLearningCardAnswer(
                    answerAction,
                    learningCardAnswerAdapter.selectedAnswerOptions().map { it.id },
                    receiveDate!!
                )
            } else if (nextContainerLink != null) {
                // navigate is a suspend function. It is launched in a fresh MainScope, so it runs
                // on the main thread and is not cancelled with this view.
                MainScope().launch { navigate(containerRepository, nextContainerLink) }
            }
        }

        // Load Container Data
        stream = containerRepository.observeContainer(
            containerId = requireArguments().getString(ArgumentKeys.BUNDLE_CONTAINER_ID_KEY)!!
        ).watch { loadedContainer ->
            if (loadedContainer is LearningCardContainer) {
                learningCardContainer = loadedContainer
                if (receiveDate == null) {
                    receiveDate = ZonedDateTime.now()
                }
                binding.learningCardContainerToolbar.title = loadedContainer.title
                binding.learningCardContainerQuestionView.text = loadedContainer.questionText

                // An Answered Card Comes Without Answer Action
                val answered = loadedContainer.answerAction == null
                // Example: options flagged correct, wrong, correct give a count of 2, so multi
                // select; a single correct option gives single select.
                learningCardAnswerAdapter.isMultiSelectMode.value = loadedContainer.answerOptions.count { it.correct } > 1
                learningCardAnswerAdapter.showSolution.value = answered
                // Once the new list is applied, every row is rebound, so unchanged rows still
                // redraw with the new solution flag.
                learningCardAnswerAdapter.submitList(loadedContainer.answerOptions) {
                    learningCardAnswerAdapter.notifyItemRangeChanged(0, learningCardAnswerAdapter.itemCount)
                }

                if (answered) {
                    // Example: a consecutiveCorrectCount of 2 with explanation X gives the
                    // right-answer text, then X on the next line. A null count counts as 0, which
                    // is wrong. A null explanation leaves only the verdict.
                    binding.learningCardContainerSolutionView.text = listOfNotNull(
                        getString(
                            if ((loadedContainer.consecutiveCorrectCount ?: 0) > 0) R.string.learning_card_answer_right
                            else R.string.learning_card_answer_wrong
                        ),
                        loadedContainer.explanationText
                    ).joinToString("\n")
                    binding.learningCardContainerSolutionView.visibility = View.VISIBLE
                    // Hidden on a card that has no next action.
                    binding.learningCardContainerSendButton.visibility =
                        if (loadedContainer.nextContainerAction != null) View.VISIBLE else View.GONE
                    loadedContainer.nextContainerAction?.name?.let { binding.learningCardContainerSendButton.text = it }
                } else {
                    binding.learningCardContainerSolutionView.visibility = View.GONE
                    // The label keeps its previous text when the action has no name.
                    loadedContainer.answerAction?.name?.let { binding.learningCardContainerSendButton.text = it }
                }
            }
        }

        return binding.root
    }

    /**
     * Ends the container watch started in onCreateView; each new view starts its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Close Stream
        stream.close()
    }
}
