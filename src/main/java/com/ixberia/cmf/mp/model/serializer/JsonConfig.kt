/*
 * Builds the one Json instance the model is read and written with. It lives in a private
 * companion, so every JsonConfig returns the same object from json(), and its settings hold for
 * all callers at once. The SerializersModule ties each polymorphic base (Container, Block,
 * MenuItem, BaseAction, Resource, ResourceMetaData) to the concrete classes a payload may name,
 * and decoding a base-typed field looks up the "type" value among those classes only. A class
 * missing from its base's list cannot be read or written through that base.
 */
package com.ixberia.cmf.mp.model.serializer

import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.content.action.base.CallAction
import com.ixberia.cmf.mp.model.content.action.base.WebAction
import com.ixberia.cmf.mp.model.content.action.http.ContainerAction
import com.ixberia.cmf.mp.model.content.action.http.DynamicRestAction
import com.ixberia.cmf.mp.model.content.action.http.RestAction
import com.ixberia.cmf.mp.model.content.action.http.ScanAction
import com.ixberia.cmf.mp.model.content.block.Block
import com.ixberia.cmf.mp.model.content.block.CompositeResourceBlock
import com.ixberia.cmf.mp.model.content.block.EmptyBlock
import com.ixberia.cmf.mp.model.content.block.LeafResourceBlock
import com.ixberia.cmf.mp.model.content.block.MapBlock
import com.ixberia.cmf.mp.model.content.block.MenuBlock
import com.ixberia.cmf.mp.model.content.block.TextBlock
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem
import com.ixberia.cmf.mp.model.content.block.menu.MenuItemImpl
import com.ixberia.cmf.mp.model.content.block.menu.PointOfInterestItem
import com.ixberia.cmf.mp.model.content.block.menu.ProgressMenuItem
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.content.container.impl.ActionContainer
import com.ixberia.cmf.mp.model.content.container.impl.BlockContainer
import com.ixberia.cmf.mp.model.content.container.impl.ChatContainer
import com.ixberia.cmf.mp.model.content.container.impl.CreditCardContainer
import com.ixberia.cmf.mp.model.content.container.impl.DashboardContainerGroupsAndNews
import com.ixberia.cmf.mp.model.content.container.impl.EmptyContainer
import com.ixberia.cmf.mp.model.content.container.impl.ExamGroupContainer
import com.ixberia.cmf.mp.model.content.container.impl.FeedbackContainer
import com.ixberia.cmf.mp.model.content.container.impl.LearningCardContainer
import com.ixberia.cmf.mp.model.content.container.impl.LearningCardGroupContainer
import com.ixberia.cmf.mp.model.content.container.impl.MenuContainer
import com.ixberia.cmf.mp.model.content.container.impl.PaginationContainerImpl
import com.ixberia.cmf.mp.model.content.container.impl.PointOfInterestContainer
import com.ixberia.cmf.mp.model.content.container.impl.SignatureContainer
import com.ixberia.cmf.mp.model.content.container.impl.SingleChatRoomContainer
import com.ixberia.cmf.mp.model.content.container.impl.TabContainer
import com.ixberia.cmf.mp.model.content.container.impl.UserOverviewContainer
import com.ixberia.cmf.mp.model.content.container.impl.UserProfileContainer
import com.ixberia.cmf.mp.model.content.container.impl.WebContainer
import com.ixberia.cmf.mp.model.resource.CompositeResource
import com.ixberia.cmf.mp.model.resource.LeafResource
import com.ixberia.cmf.mp.model.resource.Resource
import com.ixberia.cmf.mp.model.resource.metadata.DimensionMetaData
import com.ixberia.cmf.mp.model.resource.metadata.ResourceMetaData

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * The JSON form of the model. A polymorphic value names its class in "type" by the class's serial
 * name, e.g. {"type":"DTOTextBlock", ...}. Unknown keys are skipped, and a nullable field may be
 * left out, reading as null; null fields are not written.
 */
class JsonConfig {

    /**
     * Returns the shared instance; no new Json is built per call or per JsonConfig.
     */
    fun json() = json

    /**
     * The companion is initialized once, when first used, so the module below is assembled a
     * single time.
     */
    private companion object {

        /**
         * explicitNulls is marked experimental and needs this opt-in.
         */
        @OptIn(ExperimentalSerializationApi::class)
        val json = Json {
            // A key the model does not declare would otherwise make decoding throw; with this
            // setting such keys are skipped instead of failing the read.
            ignoreUnknownKeys = true
            // Null properties are not written, and a missing nullable property reads as null even
            // without a default. For example, an Address without addressAddition decodes with
            // addressAddition = null, while one without city still fails because city is not
            // nullable.
            explicitNulls = false
            // Registering two classes with the same serial name under one base throws when this
            // module is built.
            serializersModule = SerializersModule {
                // Nineteen classes, as many as ContainerType has names. A container arriving with
                // a serial name not listed here fails to decode instead of being skipped.
                polymorphic(Container::class) {
                    subclass(ActionContainer::class)
                    subclass(BlockContainer::class)
                    subclass(ChatContainer::class)
                    subclass(CreditCardContainer::class)
                    subclass(DashboardContainerGroupsAndNews::class)
                    subclass(EmptyContainer::class)
                    subclass(ExamGroupContainer::class)
                    subclass(FeedbackContainer::class)
                    subclass(LearningCardContainer::class)
                    subclass(LearningCardGroupContainer::class)
                    subclass(MenuContainer::class)
                    subclass(PaginationContainerImpl::class)
                    subclass(PointOfInterestContainer::class)
                    subclass(SignatureContainer::class)
                    subclass(SingleChatRoomContainer::class)
                    subclass(TabContainer::class)
                    subclass(UserOverviewContainer::class)
                    subclass(UserProfileContainer::class)
                    subclass(WebContainer::class)
                }
                // Six classes, as many as BlockType has names.
                polymorphic(Block::class) {
                    subclass(CompositeResourceBlock::class)
                    subclass(EmptyBlock::class)
                    subclass(LeafResourceBlock::class)
                    subclass(MapBlock::class)
                    subclass(MenuBlock::class)
                    subclass(TextBlock::class)
                }
                // Three classes, as many as MenuItemType has names.
                polymorphic(MenuItem::class) {
                    subclass(MenuItemImpl::class)
                    subclass(PointOfInterestItem::class)
                    subclass(ProgressMenuItem::class)
                }
                // Six classes, as many as the action Type enum has names.
                polymorphic(BaseAction::class) {
                    subclass(CallAction::class)
                    subclass(ContainerAction::class)
                    subclass(DynamicRestAction::class)
                    subclass(RestAction::class)
                    subclass(ScanAction::class)
                    subclass(WebAction::class)
                }
                // CompositeResource and LeafResource are declared with the serial names
                // DTOCompositeResource and DTOLeafResource, which are the two ResourceType names,
                // so that string in "type" selects the class.
                polymorphic(Resource::class) {
                    subclass(CompositeResource::class)
                    subclass(LeafResource::class)
                }
                // DimensionMetaData is the only metadata kind registered, under the serial name
                // DimensionMetaData.
                polymorphic(ResourceMetaData::class) {
                    subclass(DimensionMetaData::class)
                }
            }
        }
    }
}
