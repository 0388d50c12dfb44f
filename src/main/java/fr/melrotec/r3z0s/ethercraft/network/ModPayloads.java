/*
 * Declares every custom network payload of the mod when NeoForge gathers payload handlers at
 * start-up. Each registration binds a payload's TYPE, the STREAM_CODEC that writes and reads it,
 * and the handle method that runs when it arrives. playToServer entries are accepted only from
 * clients, and playToClient entries only from the server. No Dist is set on the subscriber, so
 * client and server both run this method and build matching tables. A payload type missing here
 * cannot be sent over the connection, and the event gives no later chance to add one.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "ethercraft", bus = EventBusSubscriber.Bus.MOD)
public class ModPayloads {

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // "1" is the channel version. Client and server must register the same version to connect,
        // so a change to any payload's wire format calls for raising it here.
        PayloadRegistrar registrar = event.registrar("1");

        // Client -> serveur
        registrar.playToServer(ChangeDuplicatorPagePacket.TYPE, ChangeDuplicatorPagePacket.STREAM_CODEC, ChangeDuplicatorPagePacket::handle);
        // Forty-nine client-to-server payloads are registered in this group. Since each is looked
        // up by its TYPE, the order of the lines has no effect.
        registrar.playToServer(ChangePagePacket.TYPE, ChangePagePacket.STREAM_CODEC, ChangePagePacket::handle);
        // A STREAM_CODEC must read fields in the same order it writes them. Otherwise every later
        // field of that payload is misread on the receiving side.
        registrar.playToServer(ClearAreaPacket.TYPE, ClearAreaPacket.STREAM_CODEC, ClearAreaPacket::handle);
        registrar.playToServer(CollectDuplicatedItemsPacket.TYPE, CollectDuplicatedItemsPacket.STREAM_CODEC, CollectDuplicatedItemsPacket::handle);
        registrar.playToServer(CollectXpPacketSimpleFurnaceXP.TYPE, CollectXpPacketSimpleFurnaceXP.STREAM_CODEC, CollectXpPacketSimpleFurnaceXP::handle);
        registrar.playToServer(CycleCableModePacket.TYPE, CycleCableModePacket.STREAM_CODEC, CycleCableModePacket::handle);
        registrar.playToServer(DeleteItemRoutePacket.TYPE, DeleteItemRoutePacket.STREAM_CODEC, DeleteItemRoutePacket::handle);
        registrar.playToServer(DuplicateItemFromListPacket.TYPE, DuplicateItemFromListPacket.STREAM_CODEC, DuplicateItemFromListPacket::handle);
        registrar.playToServer(EditRoutePacket.TYPE, EditRoutePacket.STREAM_CODEC, EditRoutePacket::handle);
        registrar.playToServer(EmptySlotPacket.TYPE, EmptySlotPacket.STREAM_CODEC, EmptySlotPacket::handle);
        registrar.playToServer(OpenCableScreenPacket.TYPE, OpenCableScreenPacket.STREAM_CODEC, OpenCableScreenPacket::handle);
        registrar.playToServer(OpenModDuplicatorPacket.TYPE, OpenModDuplicatorPacket.STREAM_CODEC, OpenModDuplicatorPacket::handle);
        registrar.playToServer(OpenRouteManagerPacket.TYPE, OpenRouteManagerPacket.STREAM_CODEC, OpenRouteManagerPacket::handle);
        registrar.playToServer(RequestSyncPacket.TYPE, RequestSyncPacket.STREAM_CODEC, RequestSyncPacket::handle);
        registrar.playToServer(ResetCablePacket.TYPE, ResetCablePacket.STREAM_CODEC, ResetCablePacket::handle);
        registrar.playToServer(ResetItemNetworkPacket.TYPE, ResetItemNetworkPacket.STREAM_CODEC, ResetItemNetworkPacket::handle);
        // Nine input-retrieval payloads, an unsuffixed one and one each for X8 to X64, line up
        // with the nine duplicator tiers that ModClientEvents gives screens. Each is a separate
        // type, so a new tier would need its own line here.
        registrar.playToServer(RetrieveInputPacket.TYPE, RetrieveInputPacket.STREAM_CODEC, RetrieveInputPacket::handle);
        registrar.playToServer(RetrieveInputPacketX8.TYPE, RetrieveInputPacketX8.STREAM_CODEC, RetrieveInputPacketX8::handle);
        registrar.playToServer(RetrieveInputPacketX16.TYPE, RetrieveInputPacketX16.STREAM_CODEC, RetrieveInputPacketX16::handle);
        registrar.playToServer(RetrieveInputPacketX24.TYPE, RetrieveInputPacketX24.STREAM_CODEC, RetrieveInputPacketX24::handle);
        registrar.playToServer(RetrieveInputPacketX32.TYPE, RetrieveInputPacketX32.STREAM_CODEC, RetrieveInputPacketX32::handle);
        registrar.playToServer(RetrieveInputPacketX40.TYPE, RetrieveInputPacketX40.STREAM_CODEC, RetrieveInputPacketX40::handle);
        registrar.playToServer(RetrieveInputPacketX48.TYPE, RetrieveInputPacketX48.STREAM_CODEC, RetrieveInputPacketX48::handle);
        registrar.playToServer(RetrieveInputPacketX56.TYPE, RetrieveInputPacketX56.STREAM_CODEC, RetrieveInputPacketX56::handle);
        registrar.playToServer(RetrieveInputPacketX64.TYPE, RetrieveInputPacketX64.STREAM_CODEC, RetrieveInputPacketX64::handle);
        registrar.playToServer(SearchItemsPacket.TYPE, SearchItemsPacket.STREAM_CODEC, SearchItemsPacket::handle);
        registrar.playToServer(SelectCableFluidPacket.TYPE, SelectCableFluidPacket.STREAM_CODEC, SelectCableFluidPacket::handle);
        registrar.playToServer(SetAdvancedItemRoutePacket.TYPE, SetAdvancedItemRoutePacket.STREAM_CODEC, SetAdvancedItemRoutePacket::handle);
        registrar.playToServer(SetAreaFromCardPacket.TYPE, SetAreaFromCardPacket.STREAM_CODEC, SetAreaFromCardPacket::handle);
        registrar.playToServer(SetCablePointPacket.TYPE, SetCablePointPacket.STREAM_CODEC, SetCablePointPacket::handle);
        registrar.playToServer(SetCableTankPacket.TYPE, SetCableTankPacket.STREAM_CODEC, SetCableTankPacket::handle);
        registrar.playToServer(SetFluidRoutePacket.TYPE, SetFluidRoutePacket.STREAM_CODEC, SetFluidRoutePacket::handle);
        registrar.playToServer(SetItemRoutePacket.TYPE, SetItemRoutePacket.STREAM_CODEC, SetItemRoutePacket::handle);
        registrar.playToServer(SetItemSourcePacket.TYPE, SetItemSourcePacket.STREAM_CODEC, SetItemSourcePacket::handle);
        registrar.playToServer(StartStopBuilderPacket.TYPE, StartStopBuilderPacket.STREAM_CODEC, StartStopBuilderPacket::handle);
        registrar.playToServer(StorageClickPacket.TYPE, StorageClickPacket.STREAM_CODEC, StorageClickPacket::handle);
        registrar.playToServer(ToggleCableNetworkPacket.TYPE, ToggleCableNetworkPacket.STREAM_CODEC, ToggleCableNetworkPacket::handle);
        registrar.playToServer(ToggleCablePacket.TYPE, ToggleCablePacket.STREAM_CODEC, ToggleCablePacket::handle);
        registrar.playToServer(ToggleFluidRoutePacket.TYPE, ToggleFluidRoutePacket.STREAM_CODEC, ToggleFluidRoutePacket::handle);
        registrar.playToServer(ToggleItemModePacket.TYPE, ToggleItemModePacket.STREAM_CODEC, ToggleItemModePacket::handle);
        registrar.playToServer(ToggleItemNetworkPacket.TYPE, ToggleItemNetworkPacket.STREAM_CODEC, ToggleItemNetworkPacket::handle);
        registrar.playToServer(ToggleItemRoutePacket.TYPE, ToggleItemRoutePacket.STREAM_CODEC, ToggleItemRoutePacket::handle);
        // Each method reference is checked by the compiler against the handler interface, so a
        // handle with the wrong parameters fails the build rather than at run time.
        registrar.playToServer(TogglePumpPacket.TYPE, TogglePumpPacket.STREAM_CODEC, TogglePumpPacket::handle);
        registrar.playToServer(ToggleQuarryPacket.TYPE, ToggleQuarryPacket.STREAM_CODEC, ToggleQuarryPacket::handle);
        registrar.playToServer(TransferAllItemsPacket.TYPE, TransferAllItemsPacket.STREAM_CODEC, TransferAllItemsPacket::handle);
        registrar.playToServer(TransferAllToDestinationPacket.TYPE, TransferAllToDestinationPacket.STREAM_CODEC, TransferAllToDestinationPacket::handle);
        registrar.playToServer(TransferItemPacket.TYPE, TransferItemPacket.STREAM_CODEC, TransferItemPacket::handle);
        registrar.playToServer(UpdatePumpAreaPacket.TYPE, UpdatePumpAreaPacket.STREAM_CODEC, UpdatePumpAreaPacket::handle);
        registrar.playToServer(UpdateQuarryAreaPacket.TYPE, UpdateQuarryAreaPacket.STREAM_CODEC, UpdateQuarryAreaPacket::handle);

        // Serveur -> client
        registrar.playToClient(SyncAllRoutesPacket.TYPE, SyncAllRoutesPacket.STREAM_CODEC, SyncAllRoutesPacket::handle);
        // Eight server-to-client payloads are registered here. Only a client receives and handles
        // them, so their handlers never run on a dedicated server.
        registrar.playToClient(SyncBuilderEnergyPacket.TYPE, SyncBuilderEnergyPacket.STREAM_CODEC, SyncBuilderEnergyPacket::handle);
        registrar.playToClient(SyncFluidDataPacket.TYPE, SyncFluidDataPacket.STREAM_CODEC, SyncFluidDataPacket::handle);
        registrar.playToClient(SyncItemDataPacket.TYPE, SyncItemDataPacket.STREAM_CODEC, SyncItemDataPacket::handle);
        registrar.playToClient(SyncPumpDataPacket.TYPE, SyncPumpDataPacket.STREAM_CODEC, SyncPumpDataPacket::handle);
        registrar.playToClient(SyncQuarryDataPacket.TYPE, SyncQuarryDataPacket.STREAM_CODEC, SyncQuarryDataPacket::handle);
        registrar.playToClient(SyncStoragePagePacket.TYPE, SyncStoragePagePacket.STREAM_CODEC, SyncStoragePagePacket::handle);
        registrar.playToClient(SyncTankDataPacket.TYPE, SyncTankDataPacket.STREAM_CODEC, SyncTankDataPacket::handle);
    }
}
