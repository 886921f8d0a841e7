package com.ixberia.cmf.android.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.ixberia.cmf.android.ArgumentKeys
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.ActivityMainBinding
import com.ixberia.cmf.android.ui.helper.enums.EnumToIconHelper
import com.ixberia.cmf.android.util.ContainerTypeToFragmentId
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.persistence.impl.EntryPointPersistenceServiceImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.enums.system.HttpMethod
import com.ixberia.cmf.mp.model.http.HttpRequestInfo
import com.ixberia.cmf.mp.model.structure.ContainerLink
import com.ixberia.cmf.mp.model.structure.EntryPoint
import com.ixberia.cmf.mp.rest.api.EntryPointRequestApiImpl
import io.ktor.http.ContentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home screen: the entry points in the bottom navigation, the selected one's container in the
 * navigation host.
 */
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding
    lateinit var navController: NavController
    private lateinit var containerRepository: ContainerRepositoryImpl
    private var entryPoints: List<EntryPoint> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        navController = (supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment).navController
        containerRepository = ContainerRepositoryImpl(
            getString(R.string.base_url),
            CurrentUserProviderImpl().token,
            DatabaseFactoryAndroid.getDatabase()!!
        )
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            openEntryPoint(entryPoints[item.itemId - Menu.FIRST])
            true
        }
        lifecycleScope.launch {
            entryPoints = syncEntryPoints()
            entryPoints.forEachIndexed { index, entryPoint ->
                binding.bottomNavigation.menu.add(Menu.NONE, Menu.FIRST + index, index, entryPoint.label)
                    .setIcon(EnumToIconHelper.getIconForEnum(entryPoint.icon))
            }
            if (savedInstanceState == null) openIntentContainerOrHome()
        }
    }

    /**
     * Stores the server's entry points in place of the stored ones and returns what is stored, so
     * the stored ones serve while the server cannot be reached.
     */
    private suspend fun syncEntryPoints(): List<EntryPoint> = withContext(Dispatchers.IO) {
        val entryPointPersistenceService = EntryPointPersistenceServiceImpl(DatabaseFactoryAndroid.getDatabase()!!)
        EntryPointRequestApiImpl(getString(R.string.base_url), CurrentUserProviderImpl().token)
            .requestRestResult().returnObject?.let { syncedEntryPoints ->
                entryPointPersistenceService.deleteAll()
                syncedEntryPoints.forEach { entryPointPersistenceService.save(it) }
            }
        entryPointPersistenceService.load()
    }

    /**
     * Opens the container whose id and URL the start intent holds (a chat notification's tap), or
     * home when it holds none.
     */
    private suspend fun openIntentContainerOrHome() {
        val containerId = intent.getStringExtra(ArgumentKeys.BUNDLE_CONTAINER_ID_KEY)
        val containerUrl = intent.getStringExtra(ArgumentKeys.BUNDLE_CONTAINER_URL_KEY)
        if (containerId == null || containerUrl == null) {
            navigateHome()
            return
        }
        navigate(
            containerRepository,
            ContainerLink(null, containerId, null, HttpRequestInfo(containerUrl, HttpMethod.GET, null, null, ContentType.Any))
        )
    }

    private fun openEntryPoint(entryPoint: EntryPoint) {
        showLoadingOverlay()
        lifecycleScope.launch {
            navigate(
                containerRepository,
                entryPoint.containerLink,
                Bundle().apply { putString(MODULE_TYPE_KEY, entryPoint.moduleType.name) },
                navOptions = NavOptions.Builder().setPopUpTo(navController.graph.id, true).build()
            )
            hideLoadingOverlay()
        }
    }

    /**
     * Opens the container of link at the destination of its type. As for tab pages, the container
     * is fetched first unless a menu container is stored and no refresh is asked (menu containers
     * fetch themselves); the stored copy opens when the server can't be reached. Nothing opens
     * when neither is there.
     */
    suspend fun navigate(
        containerRepository: ContainerRepositoryImpl,
        link: ContainerLink,
        bundle: Bundle = Bundle(),
        refresh: Boolean = false,
        navOptions: NavOptions? = null
    ) {
        val containerType = withContext(Dispatchers.IO) {
            val storedType = containerRepository.loadContainerTypeFromLocalCache(link.referenceContainerId)
            if (storedType == ContainerType.DTOMenuContainer && !refresh) storedType
            else runCatching { containerRepository.syncContainer(link).type }.getOrNull()
        } ?: return
        openFetched(containerType, link, bundle, refresh, navOptions)
    }

    /**
     * Opens the container of link, already fetched and stored with the given type, at that type's
     * destination, without fetching it.
     */
    suspend fun openFetched(
        containerType: ContainerType,
        link: ContainerLink,
        bundle: Bundle = Bundle(),
        refresh: Boolean = false,
        navOptions: NavOptions? = null
    ) {
        bundle.putString(ArgumentKeys.BUNDLE_CONTAINER_ID_KEY, link.referenceContainerId)
        bundle.putString(ArgumentKeys.BUNDLE_CONTAINER_URL_KEY, link.requestInfo.url)
        bundle.putBoolean(ArgumentKeys.BUNDLE_CONTAINER_REFRESH, refresh)
        withContext(Dispatchers.Main) {
            navController.navigate(ContainerTypeToFragmentId.resolveContainerTypeToFragmentId(containerType), bundle, navOptions)
        }
    }

    /**
     * Opens the first entry point's container.
     */
    fun navigateHome() {
        binding.bottomNavigation.selectedItemId = Menu.FIRST
    }

    fun showLoadingOverlay() {
        binding.mainActivityLoadingOverlay.visibility = View.VISIBLE
    }

    fun hideLoadingOverlay() {
        binding.mainActivityLoadingOverlay.visibility = View.GONE
    }

    companion object {
        const val MODULE_TYPE_KEY = "moduleType"
    }
}
