package com.ixberia.cmf.mp.model.content.container.impl

import com.ixberia.cmf.mp.model.content.action.http.ContainerAction
import com.ixberia.cmf.mp.model.content.action.http.ScanAction
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.content.credit.CreditToken
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.structure.ContainerLink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A credit card: its balance creditValue, the QR code of creditCardToken, an action listing the
 * transactions and one scanning a code to transfer credit. A negative creditValue means the user has
 * no card. syncTimestamp is the time of the last sync in epoch milliseconds, set when stored.
 */
@Serializable
@SerialName("DTOCreditCardContainer")
data class CreditCardContainer(
    override val contentVersion: Long,
    override val id: String,
    override var title: String?,
    override val subtitle: String?,
    @SerialName("DTOCreditCardContainer")
    override val type: ContainerType = ContainerType.DTOCreditCardContainer,
    val creditValue: Double,
    var syncTimestamp: Long? = null,
    val creditCardToken: CreditToken?,
    val transactionAction: ContainerAction?,
    val transferAction: ScanAction?,
    override val parentContainerLink: ContainerLink?,
    override val selfContainerLink: ContainerLink?
) : Container()
