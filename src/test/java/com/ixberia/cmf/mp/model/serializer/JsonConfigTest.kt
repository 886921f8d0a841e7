/*
 * Checks that the Json instance from JsonConfig decodes each container kind, chosen by its "type"
 * field, into the matching class, including nested blocks, menu items, actions, filters and links.
 * It also checks that encoding and decoding the result again gives an equal object. Each entry of
 * payloads pairs a JSON text with a check on the decoded container, and one test loops over all of
 * them. A second test decodes an error body that holds only a result code.
 */
package com.ixberia.cmf.mp.model.serializer

import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.content.action.base.WebAction
import com.ixberia.cmf.mp.model.content.action.http.ContainerAction
import com.ixberia.cmf.mp.model.content.action.http.RestAction
import com.ixberia.cmf.mp.model.content.action.http.ScanAction
import com.ixberia.cmf.mp.model.content.block.LeafResourceBlock
import com.ixberia.cmf.mp.model.content.block.MenuBlock
import com.ixberia.cmf.mp.model.content.block.TextBlock
import com.ixberia.cmf.mp.model.content.block.menu.MenuItemImpl
import com.ixberia.cmf.mp.model.content.block.menu.PointOfInterestItem
import com.ixberia.cmf.mp.model.content.block.menu.ProgressMenuItem
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.content.container.impl.ActionContainer
import com.ixberia.cmf.mp.model.content.container.impl.BlockContainer
import com.ixberia.cmf.mp.model.content.container.impl.ChatContainer
import com.ixberia.cmf.mp.model.content.container.impl.CreditCardContainer
import com.ixberia.cmf.mp.model.content.container.impl.ExamGroupContainer
import com.ixberia.cmf.mp.model.content.container.impl.LearningCardContainer
import com.ixberia.cmf.mp.model.content.container.impl.MenuContainer
import com.ixberia.cmf.mp.model.content.container.impl.TabContainer
import com.ixberia.cmf.mp.model.content.container.impl.UserOverviewContainer
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.rest.ResultCode

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class JsonConfigTest {

    private val json = JsonConfig().json()

    /**
     * Builds the smallest ContainerLink JSON the payloads use, with just the target id and a GET
     * request, so every other link field must decode from its default.
     */
    private fun link(id: String) = """{"referenceContainerId":"$id","requestInfo":{"url":"/c/$id","httpMethod":"GET"}}"""

    /**
     * The raw strings splice in link JSON through ${link(...)}. Each lambda casts the container to
     * the class its payload's type names, so a wrong class fails the test with a
     * ClassCastException.
     */
    private val payloads: List<Pair<String, (Container) -> Unit>> = listOf(
        """{"type":"DTOBlockContainer","id":"b1","contentVersion":3,"structureVersion":1,"title":"Welcome",
            "blocks":[{"type":"DTOTextBlock","id":"t1","ordinal":1,"text":"<p>Hi</p>"},
              {"type":"DTOMenuBlock","id":"mb1","ordinal":2,"menuItems":[{"type":"DTOMenuItem","id":"i1","ordinal":1,
                "title":"Menu","uuidReference":"u1","icons":["BOOK"],"containerLink":${link("m1")}}]},
              {"type":"DTOLeafResourceBlock","id":"lr1","ordinal":3,"resourceId":"r1","resource":{"resourceId":"r1",
                "fileGroup":"DOCUMENT","fileName":"a.pdf","url":"/r/r1","metadata":{"type":"DimensionMetaData","mimeType":"application/pdf"}}}],
            "actions":[{"type":"DTORestAction","name":"Confirm","icon":"CHECK","displayType":"FAB","confirmationText":"Sure?",
              "requestInfo":{"url":"/a/confirm","httpMethod":"POST","bodyParameters":[{"key":"done","parameterType":"Boolean"}]}}]}""" to { c ->
            c as BlockContainer
            // The block types DTOTextBlock, DTOMenuBlock and DTOLeafResourceBlock must map to
            // these classes, in payload order.
            assertEquals(listOf(TextBlock::class, MenuBlock::class, LeafResourceBlock::class), c.getBlocks().map { it::class })
            // The DTOMenuItem nested in the menu block decodes to MenuItemImpl.
            assertEquals(MenuItemImpl::class, (c.getBlocks()[1] as MenuBlock).menuItems.single()::class)
            // The REST action keeps its confirmation text; its Boolean body parameter is checked
            // only by the round trip.
            assertEquals("Sure?", (c.getActions().single() as RestAction).confirmationText)
        },
        """{"type":"DTOMenuContainer","id":"m1","contentVersion":1,"title":"Courses","nextPage":${link("m1p2")},
            "items":[{"type":"DTOMenuItem","id":"a","ordinal":1,"menuStyle":"CARD","uuidReference":"ua","containerLink":${link("x")}},
              {"type":"DTOProgressMenuItem","id":"b","ordinal":2,"progress":0.5,"uuidReference":"ub","containerLink":${link("y")}},
              {"type":"DTOPointOfInterestItem","id":"c","ordinal":3,"uuidReference":"uc","containerLink":${link("z")},
                "address":{"city":"Berlin","street":"Main 1","postalCode":"10115"},"latLng":{"latitude":52.5,"longitude":13.4}}],
            "actions":[{"type":"DTOContainerAction","name":"New","icon":"PLUS","displayType":"FAB","containerLink":${link("n")}}],
            "filterInfos":[{"id":"f1","name":"Level","multiSelect":false,"ordinal":1,
              "filterValues":[{"id":"v1","displayName":"Easy","queryParam":"level=1","ordinal":1}]}],
            "searchFilterInfo":{"id":"s1","name":"Search","multiSelect":false,"ordinal":0,
              "filterValues":[{"id":"q","displayName":"Text","queryParam":"q=<>","ordinal":0}]}}""" to { c ->
            c as MenuContainer
            // Item type names select MenuItemImpl, ProgressMenuItem and PointOfInterestItem, and
            // the address without a country still decodes.
            assertEquals(listOf(MenuItemImpl::class, ProgressMenuItem::class, PointOfInterestItem::class), c.items.map { it::class })
            // nextPage decodes as a full ContainerLink from the nested link JSON.
            assertEquals("m1p2", c.nextPage!!.referenceContainerId)
            assertEquals(ContainerAction::class, c.actions!!.single()::class)
            // A filter value keeps its query parameter string unchanged.
            assertEquals("level=1", c.filterInfos!!.single().filterValues.single().queryParam)
            // searchFilterInfoId carries the id of the decoded searchFilterInfo.
            assertEquals("s1", c.searchFilterInfoId)
        },
        """{"type":"DTOTabContainer","id":"tab1","contentVersion":1,"selectedTabOrdinal":1,"tabItems":[
            {"name":"News","ordinal":0,"containerType":"DTOBlockContainer","icon":"NEWS","uuid":"t0","tabLink":${link("b1")}},
            {"name":"Courses","ordinal":1,"containerType":"DTOMenuContainer","uuid":"t1","tabLink":${link("m1")}}]}""" to { c ->
            c as TabContainer
            // containerType in each tab item is a ContainerType read from its string name.
            assertEquals(listOf(ContainerType.DTOBlockContainer, ContainerType.DTOMenuContainer), c.tabItems.map { it.containerType })
        },
        """{"type":"DTOActionContainer","id":"a1","contentVersion":1,"action":{"type":"DTOWebAction","name":"Portal",
            "icon":"LINK","displayType":"InlineTop","url":"http://127.0.0.1:8765/portal"}}""" to { c ->
            assertEquals("http://127.0.0.1:8765/portal", ((c as ActionContainer).action as WebAction).url)
        },
        """{"type":"DTOCreditCardContainer","id":"cc1","contentVersion":1,"creditValue":12.5,
            "creditCardToken":{"id":"k1","token":"CMF-1"},
            "transactionAction":{"type":"DTOContainerAction","icon":"CASH_CHECK","displayType":"ActionBar","containerLink":${link("tx")}},
            "transferAction":{"type":"DTOScanAction","icon":"QR_CODE","displayType":"FAB","scanTypes":["QR_CODE"],
              "requestInfo":{"url":"/credit/transfer","httpMethod":"POST"}}}""" to { c ->
            c as CreditCardContainer
            // The credit card container decodes two actions of different kinds: transactionAction
            // as a container action and transferAction as a ScanAction.
            assertEquals("CMF-1", c.creditCardToken!!.token)
            assertEquals("tx", c.transactionAction!!.containerLink.referenceContainerId)
            assertEquals(ScanAction::class, c.transferAction!!::class)
        },
        """{"type":"DTOUserOverviewContainer","id":"u1","contentVersion":1,"items":[{"id":"p1","name":"Ada"},
            {"id":"p2","name":"Ben","profileImage":{"resourceId":"r2","fileGroup":"IMAGE","url":"/r/r2"}}]}""" to { c ->
            assertEquals(listOf("Ada", "Ben"), (c as UserOverviewContainer).items.map { it.name })
        },
        """{"type":"DTOExamGroupContainer","id":"e1","contentVersion":1,"unlockedAt":"2024-05-02T08:00:00Z",
            "maxAttempts":3,"attemptCount":1,"percentageNeededToPass":0.8,"timeLimitPerQuestion":60,
            "startLearningCardGroupAction":{"type":"DTOContainerAction","icon":"SCHOOL","displayType":"InlineBottom","containerLink":${link("lc1")}}}""" to { c ->
            c as ExamGroupContainer
            // unlockedAt is parsed from the ISO instant in the payload. 1714636800000 is that
            // instant counted in milliseconds from the Unix epoch, so the Z suffix is read as UTC.
            assertEquals(1714636800000L, c.unlockedAt!!.millisecondOfUnixEpoch)
            assertEquals("lc1", c.startLearningCardGroupAction!!.containerLink.referenceContainerId)
        },
        """{"type":"DTOLearningCardContainer","id":"lc1","contentVersion":1,"questionText":"2 + 2?",
            "answerOptions":[{"id":"o1","text":"3","correct":false},{"id":"o2","text":"4","correct":true}],
            "answerAction":{"type":"DTORestAction","icon":"CHECK","displayType":"InlineBottom",
              "requestInfo":{"url":"/cards/lc1/answer","httpMethod":"POST","mediaType":"application/json"}},
            "nextContainerAction":{"type":"DTOContainerAction","icon":"ARROW_DOWN","displayType":"InlineBottom","containerLink":${link("lc2")}}}""" to { c ->
            c as LearningCardContainer
            // Only o2 has correct set to true, so filtering keeps just its id.
            assertEquals(listOf("o2"), c.answerOptions.filter { it.correct }.map { it.id })
            // mediaType is decoded from a string into a value whose toString gives the same text
            // back.
            assertEquals("application/json", c.answerAction!!.requestInfo.mediaType.toString())
        },
        """{"type":"DTOChatContainer","id":"c1","contentVersion":1,"chatRoomsURL":"/chats/c1/rooms",
            "chatRooms":[{"id":7,"type":"GROUP","name":"Team","latestMessagePreview":"Hi","membersURL":"/r/7/members",
              "fetchMessagesNewURL":"/r/7/new","sendURL":"/r/7/send","setSeenURL":"/r/7/seen","roomUsersIds":["p1"]}]}""" to { c ->
            c as ChatContainer
            assertEquals("/chats/c1/rooms", c.chatRoomsURL)
            // The room JSON lists roomUsersIds, and memberIds is expected to return those ids.
            assertEquals(setOf("p1"), c.chatRooms.single().memberIds)
        }
    )

    @Test
    fun eachContainerKindDecodesToItsClassAndEncodesBackToAnEqualObject() {
        for ((payload, check) in payloads) {
            // Container.serializer() picks the subclass from the payload's "type" field.
            val container = json.decodeFromString(Container.serializer(), payload)
            check(container)
            // Encoding and decoding again must give an object equal to the first decode, so every
            // field, defaults included, has to survive the trip.
            assertEquals(container, json.decodeFromString(Container.serializer(), json.encodeToString(Container.serializer(), container)))
        }
    }

    @Test
    fun errorBodyDecodesWithItsResultCode() {
        // Only resultCode is present, so returnObject must default to null. fromResultCode must
        // map the number to the maximum-tries entry.
        val result = json.decodeFromString(RestResult.serializer(Container.serializer()), """{"resultCode":1001}""")

        assertEquals(ResultCode.ERROR_MAXIMUM_TRIES_EXCEEDED, ResultCode.fromResultCode(result.resultCode))
        assertNull(result.returnObject)
    }
}
