package com.quavafen.callshow.bean

/**
 * The parts SdkInitializer starts, each at its own point of the Application's start.
 */
enum class SdkType {
    Alive,
    Noya,
    Scene,
    Wake
}
