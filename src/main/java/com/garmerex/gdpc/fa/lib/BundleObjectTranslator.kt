package com.garmerex.gdpc.fa.lib

import com.garmerex.gdpc.fa.lib.api.ApiService

/**
 * [BundleObjectActions]s for the objects to be used in updating the app, keyed by bundle object name.
 */
val bundleObjectTranslator = mapOf(
    "topics"                to BundleObjectActions(ApiService::getTopics),
    "tags"                  to BundleObjectActions(ApiService::getTags),
    "countries"             to BundleObjectActions(ApiService::getCountries),
    "languages"             to BundleObjectActions(ApiService::getLanguages),
    "modules"               to BundleObjectActions(ApiService::getModules),
    "app_strings"           to BundleObjectActions(ApiService::getAppStrings),
    "categories"            to BundleObjectActions(ApiService::getCategories),
    "media"                 to BundleObjectActions(ApiService::getMedia),
    "translations"          to BundleObjectActions(ApiService::getTranslations),
    "national_societies"    to BundleObjectActions(ApiService::getNationalSocieties),
    "personalisation_tags"  to BundleObjectActions(ApiService::getPersonalised),
    "stories"               to BundleObjectActions(ApiService::getStories),
    "quizzes"               to BundleObjectActions(ApiService::getQuizzes),
    "emergencies"           to BundleObjectActions(ApiService::getEmergencies),
    "emergency_points"      to BundleObjectActions(ApiService::getEmergencyPoints)
)
