/*
 * Sends a learning card answer through a REST action and, when the server accepts it, stores the
 * returned container so it can be rendered again. The two public sendLearningCardAnswer overloads
 * build a LearningCardAnswer, either with a receive time and a current time or from the selected
 * ids alone. Both hand it to the private overload, which sends it as JSON and then passes a
 * container with its children removed to ContainerRepositoryImpl.updateContainer.
 * createSignatureFilledSignatureAction separately puts signature bytes into a container action's
 * request body.
 */
package com.ixberia.cmf.mp.business.repository.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.CFlow
import com.ixberia.cmf.mp.business.repository.BaseRepository
import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.UniversalByteArray
import com.ixberia.cmf.mp.model.content.action.http.ContainerAction
import com.ixberia.cmf.mp.model.content.action.http.RestAction
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.content.container.impl.LearningCardContainer
import com.ixberia.cmf.mp.model.content.learning.dio.LearningCardAnswer
import com.ixberia.cmf.mp.model.serializer.JsonConfig
import com.ixberia.cmf.mp.rest.api.RequestApiWrapper
import com.ixberia.cmf.rest.ResultCode
import io.github.aakira.napier.Napier
import io.islandtime.ZonedDateTime
import io.islandtime.clock.now
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class LearningRepositoryImpl(
    private val token: String,
    private val database: CMFDatabase,
    private val baseUrl: String,
) : BaseRepository<Any> {
    override suspend fun sync(): Boolean {
        TODO("Not yet implemented")
    }

    override fun observe(): CFlow<List<Any>> {
        TODO("Not yet implemented")
    }

    override fun sync(completion: (Any) -> Unit) {
        TODO("Not yet implemented")
    }

    fun sendLearningCardAnswer(
        answerAction: RestAction,
        selectedAnswerIds: List<String>,
        receiveDate: ZonedDateTime
    ) {
        // receiveTime and endTime are used only in the debug log; the answer sent below calls
        // ZonedDateTime.now() again, so its end time can differ slightly from the logged one.
        val receiveTime = receiveDate.dateTime.time
        val endTime = ZonedDateTime.now().dateTime.time

        Napier.d("Sending learning card answer with receiveTime: $receiveTime endTime: $endTime")

        sendLearningCardAnswer(answerAction, LearningCardAnswer(selectedAnswerIds, receiveDate, ZonedDateTime.now()))
    }

    fun sendLearningCardAnswer(
        answerAction: RestAction,
        selectedAnswerIds: List<String>,
    ) {
        sendLearningCardAnswer(answerAction, LearningCardAnswer( selectedAnswerIds))
    }

    /**
     * Sends answer to selected action and refreshes container
     *
     * @param answerAction  Action required to send the answer over
     * @param answers       Answer to send
     */
    private fun sendLearningCardAnswer(
        answerAction: RestAction,
        answers: LearningCardAnswer,
    ) {
        // The send is fire-and-forget: the caller gets nothing back. With Dispatchers.Unconfined
        // the coroutine runs on the calling thread until its first suspension point.
        CoroutineScope(Dispatchers.Unconfined + Job()).launch {
            val result = RequestApiWrapper.makeJsonRequests(
                token,
                answerAction.requestInfo,
                JsonConfig().json().encodeToJsonElement(LearningCardAnswer.serializer(), answers).toString(),
                RestResult.serializer(Container.serializer())
            )

            // The container is refreshed only when the result code is OK and a return object is
            // present; every other result is dropped here.
            if (result.resultCode == ResultCode.OK.resultCode && result.returnObject != null) {
                // The returned container must be a LearningCardContainer or the cast throws; its
                // children are replaced by an empty list before it is stored.
                val cleanedContainer = (result.returnObject as LearningCardContainer).copy(children = emptyList())

                //refresh container to render updated data (e.g. subsequent cards, if any)
                val containerRepository = ContainerRepositoryImpl(baseUrl, token, database)
                // A new ContainerRepositoryImpl is built for each successful answer, with the same
                // baseUrl, token and database but in its own argument order.
                containerRepository.updateContainer(cleanedContainer)
            }
        }
    }

    fun createSignatureFilledSignatureAction(signatureAction: ContainerAction, signature: UniversalByteArray): ContainerAction {
        // apply changes the passed action and returns that same instance. Every body parameter
        // keyed "file" gets the signature, and a null bodyParameters list leaves the action
        // unchanged.
        return signatureAction.apply {
            containerLink.requestInfo.bodyParameters?.forEach {
                if (it.key == "file") {
                    it.resource = signature
                }
            }
        }
    }



}
