/*
 * Shows one exam group container and keeps its start button locked until the container's unlock
 * time. onCreate turns the navigation arguments into a ContainerLink and builds the repository;
 * onCreateView then observes the container by id, and every ExamGroupContainer it delivers is
 * stored in examGroupContainer and redraws the screen. When the unlock time is absent or already
 * past, the button follows the start action and the finished flag; otherwise a chronometer and a
 * countdown progress bar run until the unlock moment, and then the container is fetched again from
 * the network. The stream and the countdown belong to the view and are released in onDestroyView,
 * while the EventBus subscription lasts from onResume to onStop and turns an exceeded-attempts
 * result into a toast.
 */
package com.ixberia.cmf.android.ui.fragment.container.learning

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs

import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.ui.activity.MainActivity
import com.ixberia.cmf.android.ui.component.CmFragment
import com.ixberia.cmf.android.databinding.FragmentExamGroupContainerBinding
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.content.container.impl.ExamGroupContainer
import com.ixberia.cmf.mp.model.enums.system.HttpMethod
import com.ixberia.cmf.mp.model.http.HttpRequestInfo
import com.ixberia.cmf.mp.model.structure.ContainerLink
import com.ixberia.cmf.rest.ResultCode

import io.islandtime.DateTime
import io.islandtime.Instant
import io.islandtime.TimeZone
import io.islandtime.at
import io.islandtime.clock.now
import io.islandtime.jvm.toJavaLocalDateTime
import io.islandtime.measures.Milliseconds
import io.islandtime.toDateTimeAt
import io.islandtime.toInstant
import io.ktor.http.ContentType

import java.io.Closeable
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExamGroupContainerFragment : CmFragment() {
    companion object {
        @JvmStatic
        fun newInstance(containerId: String, containerUrl: String, containerTitle: String?): ExamGroupContainerFragment {
            // Puts the ids and the optional title into the arguments bundle, which is the bundle
            // the navArgs delegate reads in onCreate; containerTitle is never read in this class.
            return ExamGroupContainerFragment().apply {
                arguments = Bundle().apply {
                    putString("containerId", containerId)
                    putString("containerUrl", containerUrl)
                    putString("containerTitle", containerTitle)
                }
            }
        }
        /**
         * Used as the log tag and also as the first value of containerLink.
         */
        private val TAG = ExamGroupContainerFragment::class.simpleName!!
    }

    /**
     * Built in onCreate, so it already exists when onCreateView starts observing.
     */
    internal lateinit var containerRepository: ContainerRepositoryImpl
    /**
     * Set on every ExamGroupContainer from the stream and again by the reload after unlock; the
     * listeners read this field, not a captured copy, so they always see the newest container.
     */
    internal lateinit var examGroupContainer: ExamGroupContainer

    lateinit var containerLink: ContainerLink
    /**
     * Set each time onCreateView runs and closed in onDestroyView, so one stream is open per view.
     */
    private lateinit var stream: Closeable
    lateinit var binding: FragmentExamGroupContainerBinding
    /**
     * Holds at most one countdown; a new emission cancels the old one before replacing it.
     */
    private var countDownTimer: CountDownTimer? = null

    private val args: ExamGroupContainerFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set Args
        var containerId: String = args.containerId
        var containerUrl: String = args.containerUrl

        // Of this link, only referenceContainerId is read later, as the id that onCreateView
        // observes.
        containerLink = ContainerLink(
            ExamGroupContainerFragment.TAG,
            containerId,
            null,
            HttpRequestInfo(
                containerUrl,
                HttpMethod.GET,
                null,
                null,
                ContentType.Any
            )
        )

        // Create ContainerRepository
        containerRepository = ContainerRepositoryImpl(
            baseUrl = getString(R.string.base_url),
            token = CurrentUserProviderImpl().getToken(),
            database = DatabaseFactoryAndroid.getDatabase()!!
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Initialize ViewBinding
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_exam_group_container,
            container,
            false
        )

        // Set Click Listener on the Navigation Back Button
        binding.examGroupStartToolbar.setNavigationOnClickListener {
            (requireActivity() as MainActivity).navigateHome()
        }

        // Load Container Data
        stream = containerRepository.observeContainer(
            containerId = containerLink.referenceContainerId
        ).watch { loadedContainer ->
            if (loadedContainer is ExamGroupContainer) {
                // Emissions of any other container type are ignored and leave the screen as it
                // was.
                examGroupContainer = loadedContainer

                // Hide Loading Screen in Case It Isn't
                (activity as MainActivity?)?.hideLoadingOverlay()

                // Disable Button if Unlocked After is in the Future
                if (examGroupContainer.unlockedAt == null ||
                    examGroupContainer.unlockedAt!! < (DateTime.now() at TimeZone.systemDefault())
                ) {
                    // Enable the Button and Hide Unlocked Info
                    activity?.runOnUiThread {
                        // Unlocked does not mean startable: the button stays disabled while the
                        // container has no start action.
                        binding.examGroupStartButton.isEnabled = examGroupContainer.startLearningCardGroupAction != null
                        // Stops a chronometer left running by an earlier emission that was still
                        // locked.
                        binding.examGroupStartChronometer.stop()
                        binding.examGroupStartUnlockedLayout.visibility = View.GONE

                        // Hide if Already Completed
                        if (examGroupContainer.finishedAt != null) {
                            // A finished container hides the button even when a start action
                            // exists.
                            binding.examGroupStartButton.visibility = View.GONE
                            binding.examGroupInfoText.text = getString(R.string.learning_card_group_complete_info)
                        } else {
                            // Show Info Text and Button
                            binding.examGroupStartButton.visibility = View.VISIBLE
                            // The container's own message replaces the completion text an earlier
                            // emission may have set.
                            binding.examGroupInfoText.text = examGroupContainer.message
                        }
                    }
                } else {
                    // Start Chronometer
                    activity?.runOnUiThread {
                        // Show Info Only
                        binding.examGroupStartUnlockedLayout.visibility = View.VISIBLE
                        val unlockedAt = examGroupContainer.unlockedAt!!
                        // This is positive in this branch. For example, an unlock at 10:05:00 with
                        // a current time of 10:00:00 gives 300000 ms, which feeds both the
                        // chronometer and the countdown.
                        val timeUntilObjectUnlocks = unlockedAt.millisecondOfUnixEpoch -
                                (DateTime.now() at TimeZone.systemDefault()).toInstant()
                                    .millisecondOfUnixEpoch
                        // Each tick overwrites the chronometer's own text. The remaining
                        // milliseconds are read as an instant after the epoch in UTC and printed
                        // as HH:mm:ss, so 300000 ms shows 00:05:00.
                        binding.examGroupStartChronometer.onChronometerTickListener =
                            Chronometer.OnChronometerTickListener {
                                // Show the Remaining Time Until Unlock
                                it.text = Instant(Milliseconds(
                                    examGroupContainer.unlockedAt!!.millisecondOfUnixEpoch -
                                            (DateTime.now() at TimeZone.systemDefault()).toInstant()
                                                .millisecondOfUnixEpoch
                                )).toDateTimeAt(TimeZone.UTC)
                                    .toJavaLocalDateTime()
                                    .format(DateTimeFormatter.ofPattern("HH:mm:ss"))
                            }
                        // The shown text comes from the tick listener above, not from the elapsed
                        // time that base produces.
                        binding.examGroupStartChronometer.base = timeUntilObjectUnlocks
                        binding.examGroupStartChronometer.start()

                        // Disable Button
                        binding.examGroupStartButton.isEnabled = false

                        // Show Progress Bar and Start It
                        binding.examStartGroupUnlockProgressbar.max =
                            examGroupContainer.waitingTimeBefore.toInt() * 1000 // in Millisecond
                        // Without this cancel, a second locked emission would leave two timers
                        // writing to the same progress bar and both would reload when they finish.
                        countDownTimer?.cancel()
                        // A 1 ms interval asks for ticks as often as the timer can deliver them;
                        // the real rate depends on how quickly the main looper handles them.
                        countDownTimer = object : CountDownTimer(timeUntilObjectUnlocks, 1) {
                            override fun onTick(millisUntilFinished: Long) {
                                activity?.runOnUiThread {
                                    // Progress grows as time runs out. With waitingTimeBefore at
                                    // 600 s, max is 600000, so 300000 ms left gives a half-filled
                                    // bar.
                                    binding.examStartGroupUnlockProgressbar.progress =
                                        binding.examStartGroupUnlockProgressbar.max - millisUntilFinished.toInt()
                                }
                            }

                            override fun onFinish() {
                                // Runs the reload off the main thread with forceNetwork, so the
                                // repository asks the server instead of returning the same locked
                                // copy.
                                CoroutineScope(Dispatchers.IO).launch {
                                    // Reload the Page
                                    containerRepository.findContainerById(
                                        containerId = examGroupContainer.id,
                                        forceNetwork = true
                                    ).catch {
                                        // The failure is only logged; the completion handler below
                                        // still restores the button.
                                        Log.d(TAG, "Error on updating LearningCardGroup")
                                    }.collect { container ->
                                        // Set LearningCardGroup Container
                                        if (container is ExamGroupContainer) {
                                            // Use the new Container
                                            examGroupContainer = container

                                            // Enable Button
                                            activity?.runOnUiThread {
                                                // Enabled without checking the start action, unlike
                                                // the unlocked branch above; the click listener
                                                // still checks it before starting.
                                                binding.examGroupStartButton.isEnabled = true
                                            }
                                        }
                                    }
                                }.invokeOnCompletion {
                                    // Hide Progress Bar and Show Button Again
                                    activity?.runOnUiThread {
                                        // invokeOnCompletion runs whether the reload succeeded,
                                        // failed or was cancelled, so the progress bar is always
                                        // swapped back for the button.
                                        binding.examStartGroupUnlockProgressbar.visibility = View.GONE
                                        binding.examGroupStartButton.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                        // The timer is created inside runOnUiThread, so its callbacks are posted
                        // to the main looper.
                        countDownTimer?.start()

                        // Show Progress Bar
                        binding.examStartGroupUnlockProgressbar.visibility = View.VISIBLE
                        // The button stays hidden until the countdown's reload completes.
                        binding.examGroupStartButton.visibility = View.GONE
                    }
                }

                // Bind Exam Info
                activity?.runOnUiThread {
                    // Bind Start Button Text
                    if (examGroupContainer.startLearningCardGroupAction?.name != null) {
                        // The button text changes only when the action has a name; otherwise the
                        // layout's text stays. The lines below show remaining tries as maxAttempts
                        // minus attemptCount (3 − 1 shows 2) and turn the pass fraction into a
                        // truncated percentage (0.755 shows 75).
                        binding.examGroupStartButton.text =
                            examGroupContainer.startLearningCardGroupAction?.name
                    }
                    // Set Test Title
                    binding.examGroupStartTitle.text = examGroupContainer.title
                    // Set Number of Tries Text
                    binding.examGroupStartNumTries.text = getString(
                        R.string.exam_group_start_num_tries,
                        examGroupContainer.maxAttempts - examGroupContainer.attemptCount
                    )
                    // Set Minimum Percentage Needed
                    binding.examGroupStartMinPercentageNeeded.text = getString(
                        R.string.exam_group_start_min_percentage,
                        (examGroupContainer.percentageNeededToPass * 100).toInt()
                    )
                    // Set Test Time per Question
                    binding.examGroupStartTimePerQuestion.text = getString(
                        R.string.exam_group_start_time_per_question,
                        examGroupContainer.timeLimitPerQuestion
                    )

                    // Load Button
                    binding.examGroupStartButton.setOnClickListener {
                        // Start the LearningCardGroup
                        if (examGroupContainer.startLearningCardGroupAction != null) {
                            // The action is checked again on each click because examGroupContainer
                            // may have been replaced since the listener was set.
                            MainScope().launch {
                                startLearningCardGroup(this@ExamGroupContainerFragment)
                            }
                        }
                    }
                }
            }
        }

        // Return Binding Root
        return binding.root
    }

    /**
     * Registration starts in onResume but ends in onStop, so results posted while the fragment is
     * paused but still started are still delivered.
     */
    override fun onResume() {
        super.onResume()

        // Add EventBus if Not Present
        if (EventBus.getDefault().isRegistered(this).not()) {
            // The isRegistered check is needed because EventBus throws when the same subscriber
            // registers twice, and onResume can run several times before onStop.
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()

        // Remove EventBus if Present
        if (EventBus.getDefault().isRegistered(this)) {
            // Guarded because onStop can run without a matching registration, and EventBus rejects
            // unregistering an object that is not registered.
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Does nothing beyond super, because the timer and stream are released in onDestroyView and
     * EventBus in onStop.
     */
    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        // Cancelling stops onTick and onFinish from touching the binding once the view is gone.
        // Both the stream and the countdown start again with the next view.
        super.onDestroyView()

        // Stop the Unlock Countdown (in Case It Was Present)
        countDownTimer?.cancel()

        // Close Stream
        stream.close()
    }

    /**
     * No cleanup is needed here; everything this class opens is released in earlier callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * EventBus matches events by their runtime class and generic type arguments are erased, so
     * every posted RestResult arrives here. ThreadMode.MAIN makes requireContext and the toast run
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(result: RestResult<Unit>) {
        // Take the Response Code
        val responseCode = ResultCode.fromResultCode(result.resultCode)

        // Handle Status
        when (responseCode) {
            // This is the only result code that produces visible feedback.
            ResultCode.ERROR_MAXIMUM_TRIES_EXCEEDED -> {
                Toast.makeText(
                    requireContext(),
                    R.string.exam_group_max_attempts_exceeded,
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> {
                // Every other code, success included, only writes a warning to the log.
                Log.w(TAG, "There was an unhandled resultCode")
            }
        }
    }
}
