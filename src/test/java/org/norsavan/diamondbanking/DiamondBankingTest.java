/*
 * Drives the mod through scripted commands and checks the chat text and the stored state. run
 * splits a comma-separated script, feeds each line to server.run and joins all output lines in
 * order. SHOP is a shared script that sets up merchant M's bread shop and gives buyer B a balance.
 * JUnit creates a new instance for each test method, so every test gets a fresh server.
 */
package org.norsavan.diamondbanking;

import com.mojang.serialization.Codec;

import java.nio.file.*;
import java.time.LocalDateTime;
import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

import org.junit.jupiter.api.Test;
import org.norsavan.diamondbanking.data.*;
import org.norsavan.diamondbanking.modules.postal.data.PostBoxes;

import static org.junit.jupiter.api.Assertions.*;

class DiamondBankingTest {
    /**
     * M and B join, a chest at 1 0 0 gets 10 bread, and a sign goes at 0 0 0. M makes the sign
     * sell 4 bread for 3 diamonds from that chest, and B deposits 9 diamonds. The trailing comma
     * lets tests append more lines directly, and split drops the empty last entry when nothing is
     * appended.
     */
    static final String SHOP = "join M,join B,chest 1 0 0 bread 10,sign 0 0 0,M /Diamond Economy Shop 0 0 0 1 0 0 bread 4 3,hold B diamond 9,B /Diamond Teller Deposit,";
    final MinecraftServer server = new MinecraftServer();

    /**
     * A script line may produce zero or more output lines; all of them are joined with newlines.
     */
    String run(String lines) {
        return String.join("\n", Arrays.stream(lines.split(",")).flatMap(line -> server.run(line).stream()).toList());
    }

    UUID id(String name) { return server.players.get(name).getGameProfile().id(); }

    /**
     * Merchant M's recorded sales, read from the shared ShopTransactions instance.
     */
    List<DBTransaction> sales() { return ShopTransactions.instance.Transactions.get(id("M")); }

    @Test
    void joinAndHelp() {
        assertTrue(run("join M,M /Diamond Banking Help").contains("/Diamond Teller Balance|Deposit|Withdraw"));
        // A player who has just joined has balance 0, a post box entry of BlockPos.ZERO and an
        // empty sales list.
        assertEquals(List.of(0, BlockPos.ZERO, List.of()), List.of(server.players.get("M").getData(DBDataAttachments.PLAYER_ACCOUNT), PostBoxes.INSTANCE.POST_BOXES.get(id("M")), sales()));
    }

    @Test
    void teller() {
        // Deposit 10 and withdraw 4 leaves 6. The second deposit is refused because the withdrawn
        // diamonds are not in the main hand.
        assertTrue(run("join A,hold A diamond 10,A /Diamond Teller Deposit,A /Diamond Teller Withdraw 4,A /Diamond Teller Deposit")
                .endsWith("+ 4 diamond\n[A] Withdrew 4 diamonds. Balance: 6.\n[A] Hold diamonds to deposit."));
    }

    @Test
    void tellerRefusals() {
        // Withdraw 0 is below the argument minimum of 1, so the dispatcher reports an error
        // instead of a teller reply.
        assertTrue(run("join A,hold A bread 3,A /Diamond Teller Deposit,A /Diamond Teller Withdraw 5,A /Diamond Teller Withdraw 0")
                .matches("\\[A] Hold .*\n\\[A] Cannot withdraw 5 diamonds: balance 0.\nError: .*"));
    }

    @Test
    void shopSetUp() {
        run(SHOP);
        SignShopData data = server.overworld.blocks.get(BlockPos.ZERO).getData(DBDataAttachments.SIGN_SHOP);
        assertEquals(List.of("4 bread", 3, id("M"), new BlockPos(1, 0, 0)), List.of(data.SellItem.toString(), data.Price, data.MerchantID, data.StockChestPos));
    }

    @Test
    void purchase() {
        // B pays 3 of 9 diamonds, leaving 6, and receives 4 bread. The sale is saved as a TRN file
        // in both the server folder and the client folder.
        assertTrue(run(SHOP + "use B 0 0 0").endsWith("Balance: 6.\n[B] + 4 bread"));
        String file = "TRN-" + sales().get(0).transactionID() + ".json";
        assertTrue(Files.exists(Path.of("run/Diamond Banking Server", file)) && Files.exists(Path.of("run/Diamond Bank", file)));
    }

    @Test
    void ledger() {
        // The chest holds 10 bread and each sale takes 4, so the third use is refused as out of
        // stock. The two sales of 3 give M a balance of 6 and a written book, and leave the sales
        // list empty.
        String out = run(SHOP + "use B 0 0 0,use B 0 0 0,use B 0 0 0,M /Diamond Economy Ledger,M /Diamond Teller Balance");
        assertTrue(out.contains("out of stock.\n[M] + 1 written_book") && out.endsWith("[M] Balance: 6 diamonds.") && sales().isEmpty());
        // Two ledger entries split the output into three parts on TransactionID.
        assertEquals(3, out.split("TransactionID").length);
    }

    @Test
    void shopRefusals() {
        // The refusals, in order: B does not own the sign, there is no sign at 5 0 0, there is no
        // chest at 5 0 0, and C's balance of 0 cannot pay 3.
        assertTrue(run(SHOP + "B /Diamond Economy Shop 0 0 0 1 0 0 bread 1 1,M /Diamond Economy Shop 5 0 0 1 0 0 bread 1 1,M /Diamond Economy Shop 0 0 0 5 0 0 bread 1 1,join C,use C 0 0 0")
                .endsWith("not yours.\n[M] [Economy] No sign at 5, 0, 0.\n[M] [Economy] No chest at 5, 0, 0.\n[C] [Economy] Not enough diamonds: balance 0."));
    }

    @Test
    void adminLookup() {
        String lookup = " /Diamond Admin Transaction " + new UUID(0, 0);
        run(SHOP + "use B 0 0 0,join A,op A");
        assertTrue(run("A /Diamond Admin Transaction " + sales().get(0).transactionID()).contains("PayeeID: " + id("M") + "\nPayorID: " + id("B") + "\nAmount: 3\n"));
        // B is below the admin level, so the command fails to parse. Op A gets the not-found reply
        // instead.
        assertTrue(run("B" + lookup + ",A" + lookup).matches("Error: .*\n\\[A] No transaction .*"));
    }

    @Test
    void post() {
        // C's send fails because A has no post box set. B then sets a box on the chest at 0 1 0,
        // so A's held bread can be sent.
        assertEquals("[C] A has no post box: not sent.\n[B] Post box set at 0, 1, 0.\n[A] Post sent to B.\n[B] Post from A is in your box.",
                run("join A,join B,join C,C /Diamond Post Send A,chest 0 1 0,B /Diamond Post Box Set 0 1 0,hold A bread 5,A /Diamond Post Send B"));
        // The 5 bread end up in the first slot of B's box chest, and A's hand is empty.
        assertEquals("5 bread true", ((ChestBlockEntity) server.overworld.blocks.get(new BlockPos(0, 1, 0))).items.get(0) + " " + server.players.get("A").getMainHandItem().isEmpty());
    }

    @Test
    void codecs() {
        UUID id = UUID.randomUUID();
        roundTrip(PostBoxes.CODEC, new PostBoxes(Map.of(id, BlockPos.ZERO)));
        roundTrip(ShopTransactions.CODEC, new ShopTransactions(Map.of(id, List.of(new DBTransaction(id, id, 3, LocalDateTime.now())))));
        roundTrip(SignShopData.CODEC, new SignShopData(new ItemStack(Items.BREAD, 4), 3, id, BlockPos.ZERO));
    }

    <T> void roundTrip(Codec<T> codec, T value) {
        // Encoding, decoding and re-encoding, then comparing the two JSON strings, checks decode
        // without needing equals on the value types. The length check guards against an almost
        // empty encoding.
        String json = codec.encode(value).toString();
        assertEquals(json, codec.encode(codec.decode(codec.encode(value))).toString());
        assertTrue(json.length() > 60, json);
    }
}
