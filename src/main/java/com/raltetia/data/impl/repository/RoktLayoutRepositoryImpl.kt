package com.raltetia.data.impl.repository

import com.raltetia.common.api.di.RoktDispatcher
import com.raltetia.common.api.di.RoktDispatchers
import com.raltetia.core.model.layout.ExperienceModel
import com.raltetia.data.api.RoktLayoutRepository
import com.raltetia.data.impl.repository.mapper.DomainMapper
import com.raltetia.network.RoktNetworkDataSource
import com.raltetia.network.api.LayoutRequest
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Singleton scope makes the cached model below shared by every caller of this repository.
 */
@Singleton
internal class RoktLayoutRepositoryImpl @Inject constructor(
    @RoktDispatcher(RoktDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    private val datasource: RoktNetworkDataSource,
    private val domainMapper: DomainMapper,
    private val sessionStore: SessionStore,
) : RoktLayoutRepository {

    /**
     * Holds the latest getExperience result; null before any completes, or after mapping returned
     * null.
     */
    private var layoutSchemaModel: ExperienceModel? = null

    /**
     * Reads the cache only when collected, so it emits whatever the last getExperience stored by
     * then, with no network call.
     */
    override fun getSavedPlacement(): Flow<ExperienceModel?> =
        flow {
            emit(layoutSchemaModel)
        }.flowOn(ioDispatcher)

    override fun getExperience(
        viewName: String,
        attributes: Map<String, String>?,
        colorMode: String,
    ): Flow<ExperienceModel?> = flow {
        // When attributes is null, no privacy controls are sent.
        val privacyControls = attributes?.getPrivacyControls()
        val body = LayoutRequest(
            pageIdentifier = viewName,
            attributes = attributes.getFilteredAttributes().addColorModeAttribute(colorMode),
            privacyControl = privacyControls,
        )

        // The stored session is sent with the request and replaced afterwards by the mapped
        // model's session id.
        val sessionId = sessionStore.getValidSession()
        val experienceResponse = datasource.getExperience(body, sessionId)
        // Only the exact header value "layouts" picks the layout mapper; any other value goes to
        // the placements mapper.
        val layoutModel = when (experienceResponse.experienceTypeHeader) {
            "layouts" -> domainMapper.getLayoutModel(experienceResponse)

            else -> {
                domainMapper.getPlacementsModel(experienceResponse)
            }
        }

        // Only a mapped model carries a session id to store
        layoutModel?.let {
            sessionStore.updateSession(it.sessionId)
        }

        // Assigned even when null, so a failed mapping clears the previously saved model.
        layoutSchemaModel = layoutModel
        emit(layoutModel)
    }.flowOn(ioDispatcher)

}
