/*
 * Fetches a list of remote commands on an IO coroutine and handles them one by one according to
 * their type. A SIM change reads the latest stored SIM state, works out which slots should carry
 * data and voice, and sends a SIM action. A frequency change stores the new interval in shared
 * preferences. Both handled types then report the command id through CommandStatusSender. Once the
 * loop has gone through the list, the caller's callback fires; a failed fetch is only logged, and
 * the callback is not called.
 */
package com.bratenor.engine.device.commands

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.bratenor.engine.device.data.SimCommandResponse
import com.bratenor.engine.device.data.SimInfo
import com.bratenor.engine.device.simInfo.GetSimInfoUseCase
import com.bratenor.engine.device.simaction.SendSimActionUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import welbefen.database.entity.simchanger.SimInfoEntity

class SimCommandsUseCase {

    interface GetSimActionsCallback {

        fun onSuccessResponse()

    }

    companion object {
        /**
         * Name of the private shared-preferences file that holds command settings; FREQUENCY is
         * the key for the stored interval in seconds.
         */
        const val CMD_COMMANDS_KEEPER = "CMD_COMMANDS_KEEPER"
        const val FREQUENCY = "FREQUENCY"
    }

    /**
     * Returns at once, because all work runs on background coroutines. The default callback does
     * nothing.
     */
    operator fun invoke(
        context: Context,
        callback: GetSimActionsCallback = object : GetSimActionsCallback {
            override fun onSuccessResponse() {
            }
        }
    ) {

        CoroutineScope(Dispatchers.IO).launch {

            CommandsListFetcher.instance.fetchCommands(
                context,
                object : CommandsListFetcher.CommandsListFetcherResult {
                    override fun onSuccess(commands: List<SimCommandResponse>) {

                        CoroutineScope(Dispatchers.IO).launch {

                            commands.forEach { command ->
                                Log.d("SimCommand", "processing = ${command.commandId}")
                                // A missing command or type gives null here, so such entries fall
                                // into the empty null branch. UNKNOWN and null commands are
                                // neither applied nor reported.
                                when (
                                    (command.command?.type)?.let {
                                        SimCommandResponse.CommandType.getValueFromBeType(it)
                                    }
                                ) {
                                    SimCommandResponse.CommandType.CHANGE_SIM -> {
                                        Log.d("SimCommand", "type is = ${SimCommandResponse.CommandType.CHANGE_SIM}")
                                        // A null commandId is passed on as an empty string, so the
                                        // status is still sent.
                                        processSimChange(context, command.command!!.data, command.commandId?:"")
                                    }
                                    SimCommandResponse.CommandType.CHANGE_FREQUENCY_TYPE -> {
                                        Log.d("SimCommand", "type is = ${SimCommandResponse.CommandType.CHANGE_FREQUENCY_TYPE}")
                                        processChangeFrequency(context, SimCommandResponse.ChangeFrequncy(
                                            command.command!!.data.frequencySeconds
                                        ), command.commandId?:"")
                                    }
                                    SimCommandResponse.CommandType.UNKNOWN -> {
                                        Log.d("SimCommand", "type is = ${SimCommandResponse.CommandType.UNKNOWN}")
                                    }
                                    null -> {

                                    }
                                }
                            }

                            // This runs after every command has been dispatched, and also for an
                            // empty list. SIM-change status reports run on their own coroutines
                            // and may arrive later than this call.
                            callback.onSuccessResponse()
                        }
                    }

                    override fun onFailure(failureResponse: Throwable) {
                        Log.e("SimCommand", "failed to fetch commands", failureResponse)
                    }
                }
            )
        }
    }

    /**
     * Compares identifier without regard to case and returns the ID of the first slot whose
     * matching field equals requested. For example, identifier "id" with requested "2" matches the
     * slot whose ID prints as "2". An unrecognised identifier, a null state or no match all give
     * null.
     */
    private fun getSimIdByIdentifyer(currentState: SimInfo?, identifier: String?, requested: String?): Int? {
        return when (identifier?.uppercase()) {
            "ICCID" -> {
                currentState?.cell?.slots?.firstOrNull {
                    it?.ICCID == requested
                }?.ID
            }
            "IMSI" -> {
                currentState?.cell?.slots?.firstOrNull {
                    it?.IMSI == requested
                }?.ID
            }
            "IMEI" -> {
                currentState?.cell?.slots?.firstOrNull {
                    it?.IMEI == requested
                }?.ID
            }
            "ID" -> {
                currentState?.cell?.slots?.firstOrNull {
                    (it?.ID?.toString()) == requested
                }?.ID
            }
            "SERIAL" -> {
                currentState?.cell?.slots?.firstOrNull {
                    it?.SERIAL == requested
                }?.ID
            }
            "MSISDN" -> {
                currentState?.cell?.slots?.firstOrNull {
                    it?.MSISDN == requested
                }?.ID
            }
            else -> {
                null
            }
        }
    }

    private suspend fun processChangeFrequency(context: Context, frequncy: SimCommandResponse.ChangeFrequncy, beSimCommandId: String) {

        // A null interval leaves the stored value unchanged, but the command is still reported.
        frequncy.frequencySeconds?.let { freq ->
            context.getSharedPreferences(CMD_COMMANDS_KEEPER, Context.MODE_PRIVATE).edit().putLong(FREQUENCY, freq).apply()
        }
        CommandStatusSender().sendStatus(context, beSimCommandId)

    }

    private suspend fun processSimChange(context: Context, simCommand: SimCommandResponse.ChangeSim, beSimCommandId: String) {

        Log.d("SimCommand", "changing sim")

        GetSimInfoUseCase().invoke(context, object : GetSimInfoUseCase.GetSimActionsCallback {
            // Only this success path applies the change; if GetSimInfoUseCase never calls back,
            // nothing is applied or reported.
            override fun onSuccessResponse(response: List<SimInfoEntity>) {

                CoroutineScope(Dispatchers.IO).launch {

                    val gson = Gson()

                    // Parses the newest stored entity. When the list is empty it parses "{}",
                    // which gives a SimInfo whose fields are all null.
                    val currentState: SimInfo? = gson.fromJson(
                        response.lastOrNull()?.decryptedContent?:"{}",
                        SimInfo::class.java
                    )

                    // If no slot matches the requested data SIM, the slot already marked as
                    // default data is kept. If there is none, -1 is sent.
                    val operatorData = getSimIdByIdentifyer(currentState, simCommand.identifier, simCommand.defaultData)?: currentState?.cell?.slots?.firstOrNull {
                        it?.isDefaultData == true
                    }?.ID

                    val opeatorDataId = operatorData?:-1

                    // Voice follows the same fallback as data, but uses defaultVoice and
                    // isDefaultVoice.
                    val operatorVoice = getSimIdByIdentifyer(currentState, simCommand.identifier, simCommand.defaultVoice)?: currentState?.cell?.slots?.firstOrNull {
                        it?.isDefaultVoice == true
                    }?.ID

                    val opeatorVoiceId = operatorVoice?:-1


                    // Wi-Fi and mobile-data flags keep their current values and default to enabled
                    // when the state is unknown.
                    SendSimActionUseCase().invoke(
                        SendSimActionUseCase.SimAction(
                            isWifiDataEnabled = currentState?.wifi?.isWifiEnabled?:true,
                            isSimDataEnabled = currentState?.cell?.isDataEnabled?:true,
                            dataSim = opeatorDataId,
                            voiceSim = opeatorVoiceId
                        ),
                        context
                    )

                    Log.d("SimCommand", "done, apply")
                    // Waits 10 seconds after the action before reporting the command as done.
                    delay(10_000)
                    CommandStatusSender().sendStatus(context, beSimCommandId)
                }
            }

        })

        // Holds the command loop for 15 seconds per SIM change while the apply-and-report
        // coroutine runs on its own, so the next command starts after that pause.
        delay(15_000)
    }
}
