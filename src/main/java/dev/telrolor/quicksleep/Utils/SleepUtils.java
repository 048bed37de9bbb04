package dev.telrolor.quicksleep.Utils;

import dev.telrolor.quicksleep.Events.PlayersSleepingUpdateEvent;
import dev.telrolor.quicksleep.Utils.Files.FileManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class SleepUtils {
    /**
     * Only survival and adventure players count toward world totals and sleep requirements.
     */
    private static List<GameMode> countedGameModes = new ArrayList<GameMode>() {{
        add(GameMode.SURVIVAL);
        add(GameMode.ADVENTURE);
    }};

    public static boolean isGameModeCounted(GameMode gameMode) {
        return countedGameModes.contains(gameMode);
    }

    public static @NotNull List<Player> getGameModeCountedPlayersInWorld(@NotNull World world) {
        List<Player> list = new ArrayList<>();
        for (Player player : world.getPlayers())
            if (isGameModeCounted(player.getGameMode()))
                list.add(player);
        return list;
    }

    public static int getPlayersInWorld(World world) {
        return getGameModeCountedPlayersInWorld(world).size();
    }

    public static int getPlayersSleepingInWorld(World world) {
        int returnValue = 0;

        for (Player p : getGameModeCountedPlayersInWorld(world))
            if (p.isSleeping())
                returnValue += 1;

        return returnValue;
    }

    public static int getPlayersRequiredToSleep(World world) {
        // With 5 counted players at 30%, ceil(1.5) gives 2 required.
        int returnValue = (int) Math.ceil(getPlayersInWorld(world) * (FileManager.GetIntegerFromFile("config.yml", "Calculations.PercentageRequiredToSkip") / 100.0));
        // A nonzero percentage never requires 0. With 0 counted players at 50%, ceil gives 0,
        // which is raised to 1.
        if (returnValue == 0 && FileManager.GetIntegerFromFile("config.yml", "Calculations.PercentageRequiredToSkip") != 0)
            returnValue++;
        // A MaxPeopleNeededToSleep of 0 or more caps the result; a negative value disables the
        // cap. With a cap of 3 and 8 required, 3 is returned.
        if (FileManager.GetIntegerFromFile("config.yml", "Calculations.MaxPeopleNeededToSleep") >= 0 && returnValue > FileManager.GetIntegerFromFile("config.yml", "Calculations.MaxPeopleNeededToSleep"))
            return FileManager.GetIntegerFromFile("config.yml", "Calculations.MaxPeopleNeededToSleep");
        return returnValue;
    }

    /**
     * Only reports counts through PlayersSleepingUpdateEvent. Listeners decide whether night is
     * skipped.
     */
    public static void UpdateSleep(World world){
        int sleepingPlayers = getPlayersSleepingInWorld(world);
        int playersRequiredToSleep = getPlayersRequiredToSleep(world);
        Bukkit.getPluginManager().callEvent(new PlayersSleepingUpdateEvent(world, sleepingPlayers, playersRequiredToSleep));
    }

}
