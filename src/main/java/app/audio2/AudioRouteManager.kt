/*
 * Tracks and switches the audio route used for calls, and reports it to Flutter. Construction
 * opens a Bluetooth headset profile proxy and registers a broadcast receiver, an audio device
 * callback and, on API 31+, a communication device listener; each listener is given this instance,
 * and dispose unregisters all of them. Device queries turn each AudioDeviceInfo into a map with
 * id, name and type keys, using the communication-device API on API 31+ and otherwise
 * headset-profile devices plus wired and USB outputs. findDevice turns such an id back into a
 * device for selectDevice, and startBluetoothSco and stopBluetoothSco cover older releases.
 * notifyDevicesChanged pushes the device list, the current device and a full state snapshot
 * through eventSink.
 */
package app.audio2

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.util.Log
import callbacks.DeviceCallback
import com.callenix.app.MainActivity
import io.flutter.plugin.common.EventChannel

/**
 * Manages audio routing on Android using device-based APIs
 * 
 * Features:
 * - Bluetooth SCO/Headset/Hearing Aid support
 * - Wired headset support
 * - USB audio device support
 * - Device change listening via Android APIs:
 *   - BroadcastReceiver for Bluetooth profile changes
 *   - AudioManager.registerAudioDeviceCallback for device hot-plug (Android 6+)
 * - Dynamic device list updates
 */
class AudioRouteManager(private val activity: MainActivity) {
    /**
     * Every device query, route change and state flag in this class goes through this one
     * AudioManager.
     */
    private val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * These listener properties are declared above the init block, so Kotlin has already created
     * them when init registers them.
     */
    private val deviceReceiver = AudioStateReceiver(this)
    private val deviceCallback = DeviceCallback(this)
    /**
     * Stays null below API 31, and both the registration in init and the removal in dispose check
     * the SDK level again before using it.
     */
    private val communicationListener = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        CommDeviceListener(this)
    } else null
    
    // EventChannel sink for Flutter communication
    @JvmField var eventSink: EventChannel.EventSink? = null
    
    /**
     * Null when the device has no Bluetooth adapter. In that case no headset proxy is requested,
     * headset stays null and every Bluetooth lookup returns an empty list.
     */
    private val bluetoothAdapter: BluetoothAdapter? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (activity.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
    } else {
        @Suppress("DEPRECATION")
        BluetoothAdapter.getDefaultAdapter()
    }
    /**
     * Null until something assigns the proxy. While it is null, getConnectedBluetoothDevices
     * returns an empty list, so Bluetooth entries in the fallback paths only appear once it is
     * set.
     */
    @JvmField var headset: BluetoothHeadset? = null

    /**
     * This class only reads this value, and only to report it in getStateSnapshot as
     * requestedCommunicationDeviceId.
     */
    @Volatile
    var requestedDeviceId: String? = null

    /**
     * While this is false, startBluetoothSco returns without doing anything. getStateSnapshot also
     * reports it.
     */
    @Volatile
    var callAudioRoutingEnabled: Boolean = false

    init {
        // Initialize Bluetooth headset proxy
        val headsetListener = HeadsetProfileListener(this)
        // getProfileProxy delivers the proxy asynchronously to the listener, so headset is still
        // null when the constructor returns.
        bluetoothAdapter?.getProfileProxy(activity, headsetListener, BluetoothProfile.HEADSET)

        // Register BroadcastReceiver for Bluetooth headset, wired headset plug and SCO changes
        val filter = IntentFilter().apply {
            addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
            addAction(AudioManager.ACTION_HEADSET_PLUG)
            addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        }
        // From Android 13 on, registerReceiver needs an export flag, and this receiver is
        // registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(deviceReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity.registerReceiver(deviceReceiver, filter)
        }
        
        // Register AudioDeviceCallback for wired headset, USB, and all audio device changes (API 23+)
        audioManager.registerAudioDeviceCallback(deviceCallback, null)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && communicationListener != null) {
            // mainExecutor delivers communication device changes on the main thread.
            audioManager.addOnCommunicationDeviceChangedListener(activity.mainExecutor, communicationListener)
        }
    }

    /**
     * Получение списка доступных аудиоустройств
     */
    fun getAvailableDevices(): List<Map<String, Any?>> {
        var devices: List<Map<String, Any?>> = emptyList()
        // On API 31+ the result is never empty, because addDefaultDevices always adds earpiece and
        // speaker. So the fallback below runs only below API 31, or when mapping the communication
        // devices throws.
        if (isCommunicationDeviceApiSupported()) {
            try {
                val communicationDevices = getAvailableCommunicationDevices()
                    .mapNotNull { device -> toDeviceMap(device) }
                    .distinctBy { it["id"] as? String ?: "" }
                    .toMutableList()

                addDefaultDevices(communicationDevices)
                devices = communicationDevices
            } catch (e: Exception) {
                Log.e("AudioRouteManager", "Failed to query communication devices: ${e.message}")
            }
        }

        if (devices.isEmpty()) {
            val fallbackDevices = mutableListOf<Map<String, Any?>>()
            // devices refers to the same list as fallbackDevices, so entries added below appear in
            // the returned result.
            devices = fallbackDevices

            // Fallback: connected Bluetooth headsets plus wired and USB outputs
            getConnectedBluetoothDevices().forEach { btDevice ->
                fallbackDevices.add(mapOf(
                    "id" to "bluetooth_${btDevice.address}",
                    "name" to (btDevice.name ?: "Bluetooth устройство"),
                    "type" to "bluetooth",
                    "isConnected" to true,
                    "address" to btDevice.address
                ))
            }

            // Only wired headsets, wired headphones and USB headsets are taken from the outputs.
            // Built-in outputs come from addDefaultDevices, and all other types are skipped.
            val outputDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)

            outputDevices.forEach { deviceInfo ->
                when (deviceInfo.type) {
                    AudioDeviceInfo.TYPE_WIRED_HEADSET,
                    AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> {
                        fallbackDevices.add(mapOf(
                            "id" to "wired_${deviceInfo.id}",
                            "name" to (deviceInfo.productName?.toString() ?: "Проводные наушники"),
                            "type" to "wired",
                            "isConnected" to true,
                            "address" to null
                        ))
                    }

                    AudioDeviceInfo.TYPE_USB_HEADSET -> {
                        fallbackDevices.add(mapOf(
                            "id" to "usb_${deviceInfo.id}",
                            "name" to (deviceInfo.productName?.toString() ?: "USB гарнитура"),
                            "type" to "usb",
                            "isConnected" to true,
                            "address" to null
                        ))
                    }
                }
            }

            addDefaultDevices(fallbackDevices)
        }

        Log.d("AudioRouteManager", "Available audio devices: ${devices.size}")
        return devices
    }

    /**
     * Always returns a new list. It is empty when the proxy is not bound yet, when the adapter is
     * missing, or when the query throws. A missing Bluetooth permission shows up as a
     * SecurityException and is only logged.
     */
    private fun getConnectedBluetoothDevices(): List<BluetoothDevice> {
        val devices = ArrayList<BluetoothDevice>()
        try {
            val connectedDevices = headset?.connectedDevices
            if (connectedDevices != null) {
                devices.addAll(connectedDevices)
                Log.d("AudioRouteManager", "Connected Bluetooth headsets: ${connectedDevices.size}")
            }
        } catch (e: SecurityException) {
            Log.e("AudioRouteManager", "No Bluetooth permission: ${e.message}")
        } catch (e: Exception) {
            Log.e("AudioRouteManager", "Error getting Bluetooth devices: ${e.message}")
        }
        return devices
    }

    private fun getAvailableCommunicationDevices(): List<AudioDeviceInfo> {
        // Below API 31 availableCommunicationDevices does not exist, so the method returns an
        // empty list before touching it.
        if (!isCommunicationDeviceApiSupported()) return emptyList()
        return try {
            audioManager.availableCommunicationDevices
        } catch (e: Exception) {
            Log.e("AudioRouteManager", "availableCommunicationDevices failed: ${e.message}")
            emptyList()
        }
    }

    /**
     * Returns null for types that deviceType does not classify, such as the built-in mic, so
     * callers using mapNotNull drop them. isInputCapable is true for a wired headset but false for
     * wired headphones, and false for USB devices other than a USB headset.
     */
    private fun toDeviceMap(deviceInfo: AudioDeviceInfo): Map<String, Any?>? {
        val deviceType = deviceType(deviceInfo) ?: return null
        return mapOf(
            "id" to deviceId(deviceInfo, deviceType),
            "name" to deviceName(deviceInfo, deviceType),
            "type" to deviceType,
            "isConnected" to true,
            "address" to null,
            "rawType" to deviceInfo.type,
            "rawTypeName" to rawTypeName(deviceInfo.type),
            "isSource" to deviceInfo.isSource,
            "isSink" to deviceInfo.isSink,
            "isInputCapable" to when (deviceType) {
                "speaker", "earpiece" -> true
                "bluetooth" -> isBluetoothHeadset(deviceInfo)
                "wired", "usb" -> deviceInfo.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                    deviceInfo.type == AudioDeviceInfo.TYPE_USB_HEADSET
                else -> deviceInfo.isSource
            },
            "isBluetoothMicCapable" to isBluetoothHeadset(deviceInfo),
            "isBluetoothOutputOnly" to isBluetoothOutputOnly(deviceInfo)
        )
    }

    /**
     * Maps raw types to the coarse categories used in ids and filters. Hearing aids and BLE
     * speakers count as bluetooth, but isBluetoothHeadset treats them as output-only.
     */
    private fun deviceType(deviceInfo: AudioDeviceInfo): String? {
        return when (deviceInfo.type) {
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER,
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE -> "speaker"

            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> "earpiece"

            AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
            AudioDeviceInfo.TYPE_BLE_HEADSET,
            AudioDeviceInfo.TYPE_BLE_SPEAKER,
            AudioDeviceInfo.TYPE_HEARING_AID -> "bluetooth"

            AudioDeviceInfo.TYPE_WIRED_HEADSET,
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> "wired"

            AudioDeviceInfo.TYPE_USB_DEVICE,
            AudioDeviceInfo.TYPE_USB_HEADSET,
            AudioDeviceInfo.TYPE_USB_ACCESSORY -> "usb"

            else -> null
        }
    }

    /**
     * Speaker and earpiece get fixed ids, so every built-in speaker variant collapses into one
     * entry. Other devices get the type plus the AudioDeviceInfo id; a wired headset with id 12
     * becomes wired_12.
     */
    private fun deviceId(deviceInfo: AudioDeviceInfo, deviceType: String): String {
        return when (deviceType) {
            "speaker" -> "speaker"
            "earpiece" -> "earpiece"
            else -> "${deviceType}_${deviceInfo.id}"
        }
    }

    /**
     * Builds a label used only in log messages. Unclassified devices get the unknown type prefix,
     * and a missing product name becomes device.
     */
    fun deviceLabel(deviceInfo: AudioDeviceInfo): String {
        val deviceType = deviceType(deviceInfo) ?: "unknown"
        return "${deviceId(deviceInfo, deviceType)}/${deviceInfo.productName ?: "device"}"
    }

    /**
     * Localized fallback names are used only when productName is null. Speaker and earpiece always
     * get fixed names regardless of productName.
     */
    private fun deviceName(deviceInfo: AudioDeviceInfo, deviceType: String): String {
        return when (deviceType) {
            "speaker" -> "Громкая связь"
            "earpiece" -> "Динамик телефона"
            "bluetooth" -> deviceInfo.productName?.toString()
                ?: if (deviceInfo.type == AudioDeviceInfo.TYPE_HEARING_AID) {
                    "Слуховой аппарат"
                } else {
                    "Bluetooth устройство"
                }
            "wired" -> deviceInfo.productName?.toString() ?: "Проводные наушники"
            "usb" -> deviceInfo.productName?.toString() ?: "USB гарнитура"
            else -> deviceInfo.productName?.toString() ?: "Аудиоустройство"
        }
    }

    /**
     * Unlisted types fall back to the raw integer, so type 99 becomes type_99.
     */
    private fun rawTypeName(type: Int): String = when (type) {
        AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> "builtin_earpiece"
        AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> "builtin_speaker"
        AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE -> "builtin_speaker_safe"
        AudioDeviceInfo.TYPE_BUILTIN_MIC -> "builtin_mic"
        AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> "bluetooth_sco"
        AudioDeviceInfo.TYPE_BLE_HEADSET -> "ble_headset"
        AudioDeviceInfo.TYPE_BLE_SPEAKER -> "ble_speaker"
        AudioDeviceInfo.TYPE_HEARING_AID -> "hearing_aid"
        AudioDeviceInfo.TYPE_WIRED_HEADSET -> "wired_headset"
        AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> "wired_headphones"
        AudioDeviceInfo.TYPE_USB_DEVICE -> "usb_device"
        AudioDeviceInfo.TYPE_USB_HEADSET -> "usb_headset"
        AudioDeviceInfo.TYPE_USB_ACCESSORY -> "usb_accessory"
        else -> "type_$type"
    }

    /**
     * Only SCO and BLE headsets count as Bluetooth devices that can carry the call microphone.
     */
    private fun isBluetoothHeadset(deviceInfo: AudioDeviceInfo): Boolean {
        return deviceInfo.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
            deviceInfo.type == AudioDeviceInfo.TYPE_BLE_HEADSET
    }

    /**
     * True for hearing aids and BLE speakers, which can play call audio but provide no Bluetooth
     * microphone.
     */
    private fun isBluetoothOutputOnly(deviceInfo: AudioDeviceInfo): Boolean {
        return deviceType(deviceInfo) == "bluetooth" && !isBluetoothHeadset(deviceInfo)
    }

    /**
     * Проверка подключения Bluetooth (включая наушники)
     */
    fun hasBluetoothConnected(): Boolean {
        // On API 31+ Bluetooth counts as connected if any of four signals is true: a Bluetooth
        // communication device is available, SCO is on, the current communication device is
        // Bluetooth, or the headset profile lists a device.
        if (isCommunicationDeviceApiSupported()) {
            val hasCommunicationBluetooth = getAvailableCommunicationDevices().any {
                deviceType(it) == "bluetooth"
            }
            val hasScoOn = audioManager.isBluetoothScoOn
            val hasCurrent = try {
                // A failing communicationDevice read counts as not connected instead of aborting
                // the whole check.
                audioManager.communicationDevice?.let { deviceType(it) == "bluetooth" } ?: false
            } catch (_: Exception) {
                false
            }
            val hasHeadsetProfile = getConnectedBluetoothDevices().isNotEmpty()
            return hasCommunicationBluetooth || hasScoOn || hasCurrent || hasHeadsetProfile
        }
        return getConnectedBluetoothDevices().isNotEmpty()
    }
    
    /**
     * Получение текущего активного устройства (для Android 12+ через audioManager.communicationDevice)
     */
    fun getCurrentDevice(): Map<String, Any?> {
        // On API 31+ this returns the full map from toDeviceMap. The legacy branch below returns
        // only id, name and type.
        if (isCommunicationDeviceApiSupported()) {
            try {
                val device = audioManager.communicationDevice
                if (device != null) {
                    // If the current device has an unclassified type, toDeviceMap returns null and
                    // the legacy checks below run instead.
                    toDeviceMap(device)?.let { return it }
                }
            } catch (e: Exception) {
                Log.e("AudioRouteManager", "Error getting communication device: ${e.message}")
            }
        }

        return when {
            // Checks run in priority order: SCO, then speakerphone, then wired headset, and
            // earpiece when none applies.
            audioManager.isBluetoothScoOn -> {
                val btDevice = getConnectedBluetoothDevices().firstOrNull()
                // Uses the first headset-profile device. Without one, the id becomes
                // bluetooth_unknown and the name Bluetooth.
                mapOf("id" to "bluetooth_${btDevice?.address ?: "unknown"}", "name" to (btDevice?.name ?: "Bluetooth"), "type" to "bluetooth")
            }
            audioManager.isSpeakerphoneOn -> mapOf("id" to "speaker", "name" to "Громкая связь", "type" to "speaker")
            audioManager.isWiredHeadsetOn -> mapOf("id" to "wired_headset", "name" to "Проводные наушники", "type" to "wired")
            else -> mapOf("id" to "earpiece", "name" to "Динамик телефона", "type" to "earpiece")
        }
    }

    /**
     * Выбор аудиоустройства (Android 12+ через audioManager.setCommunicationDevice)
     */
    fun selectDevice(deviceInfo: AudioDeviceInfo): Boolean {
        // Returns false below API 31, where routing goes through the SCO methods instead.
        if (!isCommunicationDeviceApiSupported()) return false
        return try {
            var success = audioManager.setCommunicationDevice(deviceInfo)
            // An output-only Bluetooth route is still accepted, and only a warning is logged,
            // since the microphone may stay on the phone.
            if (success && isBluetoothOutputOnly(deviceInfo)) {
                Log.w(
                    "AudioRouteManager",
                    "Selected output-only Bluetooth communication device; capture may remain built-in mic: ${deviceLabel(deviceInfo)}"
                )
            }
            // On failure, it clears the current communication device and tries once more. The
            // second result is returned as is.
            if (!success) {
                Log.w("AudioRouteManager", "setCommunicationDevice returned false, retrying after clear: ${deviceLabel(deviceInfo)}")
                audioManager.clearCommunicationDevice()
                success = audioManager.setCommunicationDevice(deviceInfo)
            }
            success
        } catch (e: Exception) {
            Log.e("AudioRouteManager", "Error setting communication device: ${e.message}")
            false
        }
    }

    /**
     * Запуск SCO (Bluetooth Headset)
     */
    fun startBluetoothSco() {
        try {
            // The gate check comes before the API-level check, so while the gate is closed the
            // call is ignored on every release.
            if (!callAudioRoutingEnabled) {
                Log.w("AudioRouteManager", "startBluetoothSco ignored: no active call audio gate")
                return
            }
            if (isCommunicationDeviceApiSupported()) {
                Log.d("AudioRouteManager", "startBluetoothSco skipped: using communication device API")
                return
            }
            // SCO is started and the flag set only when SCO is not already on, so repeated calls
            // do not start it twice.
            if (!audioManager.isBluetoothScoOn) {
                audioManager.startBluetoothSco()
                audioManager.isBluetoothScoOn = true
                Log.d("AudioRouteManager", "Bluetooth SCO started")
            }
        } catch (e: Exception) {
            Log.e("AudioRouteManager", "Error starting Bluetooth SCO: ${e.message}")
        }
    }

    /**
     * Остановка SCO
     */
    fun stopBluetoothSco() {
        try {
            // On API 31+ this clears whatever communication device is set, Bluetooth or not, and
            // the system returns to its default route.
            if (isCommunicationDeviceApiSupported()) {
                clearCommunicationDevice()
                return
            }
            if (audioManager.isBluetoothScoOn) {
                audioManager.stopBluetoothSco()
                audioManager.isBluetoothScoOn = false
                Log.d("AudioRouteManager", "Bluetooth SCO stopped")
            }
        } catch (e: Exception) {
            Log.e("AudioRouteManager", "Error stopping Bluetooth SCO: ${e.message}")
        }
    }

    /**
     * Вспомогательный метод для слушателей
     */
    fun notifyDevicesChanged() {
        // Builds the payload even when eventSink is null. getStateSnapshot queries devices and the
        // current device again, so the top-level lists and the snapshot come from separate reads.
        val devices = getAvailableDevices()
        val current = getCurrentDevice()
        eventSink?.success(mapOf(
            "event" to "devicesChanged", 
            "devices" to devices, 
            "currentDevice" to current,
            "snapshot" to getStateSnapshot()
        ))
    }

    /**
     * Полный список флагов аудио-состояния
     */
    fun getStateSnapshot(): Map<String, Any?> {
        // Each call queries the device list, the current device and Bluetooth state afresh;
        // nothing is cached between calls.
        val devices = getAvailableDevices()
        val currentDevice = getCurrentDevice()
        // Both wired and USB entries count as a wired headset here.
        val hasWiredConnected = devices.any { d ->
            val t = d["type"]
            t == "wired" || t == "usb"
        }
        val mode = audioManager.mode
        val modeName = when (mode) {
            AudioManager.MODE_NORMAL -> "normal"
            AudioManager.MODE_RINGTONE -> "ringtone"
            AudioManager.MODE_IN_CALL -> "in_call"
            AudioManager.MODE_IN_COMMUNICATION -> "in_communication"
            else -> "unknown_$mode"
        }

        return mapOf(
            "mode" to modeName,
            "modeRaw" to audioManager.mode,
            "isSpeakerphoneOn" to audioManager.isSpeakerphoneOn,
            "isBluetoothScoOn" to audioManager.isBluetoothScoOn,
            "isMicrophoneMute" to audioManager.isMicrophoneMute,
            "callAudioRoutingEnabled" to callAudioRoutingEnabled,
            "supportsCommunicationDeviceApi" to isCommunicationDeviceApiSupported(),
            "requestedCommunicationDeviceId" to requestedDeviceId,
            "availableCommunicationDeviceCount" to getAvailableCommunicationDevices().size,
            "currentCommunicationDeviceId" to if (isCommunicationDeviceApiSupported()) {
                // A current device with an unclassified type is reported with the unknown prefix,
                // for example unknown_7.
                audioManager.communicationDevice?.let { deviceId(it, deviceType(it) ?: "unknown") }
            } else {
                null
            },
            "currentCommunicationDeviceType" to if (isCommunicationDeviceApiSupported()) {
                audioManager.communicationDevice?.let(::deviceType)
            } else {
                null
            },
            "hasBluetoothConnected" to hasBluetoothConnected(),
            "hasWiredHeadset" to hasWiredConnected,
            "devices" to devices,
            "currentDevice" to currentDevice
        )
    }

    /**
     * Appends earpiece and then speaker, each only if an entry with that id is not already in the
     * list. Entries from the communication API therefore keep their richer maps.
     */
    private fun addDefaultDevices(target: MutableList<Map<String, Any?>>) {
        if (target.none { it["id"] == "earpiece" }) {
            target.add(mapOf("id" to "earpiece", "name" to "Динамик телефона", "type" to "earpiece", "isConnected" to true, "address" to null))
        }
        if (target.none { it["id"] == "speaker" }) {
            target.add(mapOf("id" to "speaker", "name" to "Громкая связь", "type" to "speaker", "isConnected" to true, "address" to null))
        }
    }

    private fun clearCommunicationDevice() {
        if (!isCommunicationDeviceApiSupported()) return
        try {
            audioManager.clearCommunicationDevice()
        } catch (e: Exception) {
            Log.e("AudioRouteManager", "clearCommunicationDevice failed: ${e.message}")
        }
    }

    /**
     * Очистка ресурсов
     */
    fun dispose() {
        // Listeners are removed before the proxy is closed and the route reset. Each step has its
        // own try, so one failure does not skip the steps after it.
        val manager = audioManager
        
        // 1. Unregister BroadcastReceiver
        try {
            activity.unregisterReceiver(deviceReceiver)
        } catch (e: Exception) {
            Log.e("AudioRouteManager", "Error unregistering receiver: ${e.message}")
        }
        
        // 2. Unregister AudioDeviceCallback
        try {
            manager.unregisterAudioDeviceCallback(deviceCallback)
        } catch (e: Exception) {
            Log.e("AudioRouteManager", "Error unregistering audio device callback: ${e.message}")
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                communicationListener?.let { manager.removeOnCommunicationDeviceChangedListener(it) }
            } catch (e: Exception) {
                Log.e("AudioRouteManager", "Error removing communication device listener: ${e.message}")
            }
        }
        
        // 3. Close Bluetooth profile proxy
        try {
            // headset may still be null here if the proxy was never delivered; any exception is
            // only logged.
            bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HEADSET, headset)
        } catch (e: Exception) {
            Log.e("AudioRouteManager", "Error closing Bluetooth profile: ${e.message}")
        }
        
        // On API 31+ this clears the communication device; on older releases it stops SCO if it is
        // on.
        stopBluetoothSco()
        // Dropping the sink means later notifyDevicesChanged calls still query devices but send
        // nothing.
        eventSink = null
    }

    /**
     * Найти устройство по ID
     */
    fun findDevice(deviceId: String): AudioDeviceInfo? {
        // speakerphone is accepted as an alias for speaker.
        val normalizedId = if (deviceId == "speakerphone") "speaker" else deviceId
        val communicationDevices = getAvailableCommunicationDevices()
        // Below API 31 the list is always empty, so lookups return null there.
        if (communicationDevices.isEmpty()) return null

        // The first pass matches exact ids but skips output-only Bluetooth devices, so a call
        // microphone stays available.
        communicationDevices.firstOrNull { device ->
            val mapped = toDeviceMap(device)
            mapped?.get("id") == normalizedId &&
                !(deviceType(device) == "bluetooth" && !isBluetoothHeadset(device))
        }?.let { return it }

        // This pass only logs an exact output-only Bluetooth match; it never returns that device.
        communicationDevices.firstOrNull { device ->
            val mapped = toDeviceMap(device)
            mapped?.get("id") == normalizedId && isBluetoothOutputOnly(device)
        }?.let { Log.e("AudioRouteManager", "Ignoring exact Bluetooth route without call microphone: ${deviceLabel(it)}") }

        // The category fallback covers ids that did not match exactly, such as address-based
        // bluetooth_ ids from the legacy list. For Bluetooth it prefers a mic-capable headset but
        // may still return an output-only device when that is the only Bluetooth route.
        return when {
            normalizedId == "speaker" -> communicationDevices.firstOrNull { deviceType(it) == "speaker" }
            normalizedId == "earpiece" -> communicationDevices.firstOrNull { deviceType(it) == "earpiece" }
            normalizedId.startsWith("bluetooth_") || normalizedId == "bluetooth" ->
                communicationDevices.firstOrNull { deviceType(it) == "bluetooth" && isBluetoothHeadset(it) }
                    ?: communicationDevices.firstOrNull { deviceType(it) == "bluetooth" }
            normalizedId.startsWith("wired_") -> communicationDevices.firstOrNull { deviceType(it) == "wired" }
            normalizedId.startsWith("usb_") -> communicationDevices.firstOrNull { deviceType(it) == "usb" }
            else -> null
        }
    }

    /**
     * API 31 (Build.VERSION_CODES.S) is where setCommunicationDevice and related methods are
     * available. Every branch between the new API and the legacy SCO path depends on this check.
     */
    private fun isCommunicationDeviceApiSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }
}
