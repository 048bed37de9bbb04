// Stand-in for the Spigot server: the host that loads QuickSleep (see ../shared/STANDIN.md).
package org.bukkit.standin.v1_15_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInServer implements Server, PluginManager, BukkitScheduler {

    public final StandInSender console = new StandInSender.Console();
    public final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final Map<String, Set<String>> permissions = new HashMap<>();
    private final Map<String, StandInWorld> worlds = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final File pluginsFolder;
    private long currentTick;

    private record Handler(Listener listener, Method method) {
    }

    private record Task(long due, Runnable runnable) implements BukkitTask {
    }

    public StandInServer(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"));
        File[] jars = server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
        jars = jars == null ? new File[0] : jars;
        Arrays.sort(jars);
        for (File jar : jars) {
            server.enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        System.out.println("Done: type a console line, or stop");
        while (true) {
            long next = System.currentTimeMillis() + 50;
            server.tick();
            for (String line; (line = lines.poll()) != null; ) {
                try {
                    if (!server.line(line)) {
                        System.exit(0);
                    }
                } catch (RuntimeException e) {
                    System.out.println("Could not run '" + line + "': " + e);
                }
            }
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
    }

    public JavaPlugin enable(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (Reader reader = new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8)) {
            description = new PluginDescriptionFile(reader);
        }
        // Only the usage of each plugin.yml command is read; Spigot also registers the command's
        // aliases, description and permission.
        description.getCommands().forEach((name, options) -> commands.put(name, new PluginCommand(String.valueOf(options.get("usage")))));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        plugins.add(plugin);
        plugin.setEnabled(true);
        System.out.println("Enabled " + description.getName() + " v" + description.getVersion());
        return plugin;
    }

    public void tick() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            tasks.removeIf(task -> task.due() <= currentTick && due.add(task));
        }
        due.forEach(task -> task.runnable().run());
        for (StandInPlayer player : new ArrayList<>(players.values())) {
            StandInWorld world = player.world;
            if (!player.sleeping) {
                player.timeSinceRest++;
            } else if (!world.thundering && (world.time < 12542 || world.time > 23459)) {
                player.sleeping = false;
                callEvent(new PlayerBedLeaveEvent(player));
            }
        }
    }

    public boolean line(String line) {
        String[] words = line.trim().split("\\s+");
        StandInPlayer player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join" -> {
                player = new StandInPlayer(words[1], world(words.length > 2 ? words[2] : "world"), permissions(words[1]));
                players.put(words[1], player);
                System.out.println(words[1] + " joined the game");
                callEvent(new PlayerJoinEvent(player));
            }
            case "quit" -> {
                callEvent(new PlayerQuitEvent(player));
                players.remove(words[1]);
                System.out.println(words[1] + " left the game");
            }
            case "bed" -> {
                callEvent(new PlayerBedEnterEvent(player));
                // Sleeping is set whatever the handlers did; on a real server a cancelled
                // bed-enter event keeps the player out of bed.
                player.sleeping = true;
            }
            case "wake" -> {
                player.sleeping = false;
                callEvent(new PlayerBedLeaveEvent(player));
            }
            case "gamemode" -> {
                callEvent(new PlayerGameModeChangeEvent(player));
                // The mode changes after the event whatever its handlers do, while Spigot's
                // game-mode change event can be cancelled to keep the old mode.
                player.gameMode = GameMode.valueOf(words[2].toUpperCase());
            }
            case "move" -> {
                StandInWorld from = player.world;
                player.world = world(words[2]);
                callEvent(new PlayerChangedWorldEvent(player, from));
            }
            case "time" -> world(words[1]).time = Long.parseLong(words[2]);
            case "weather" -> {
                world(words[1]).storm = !words[2].equals("clear");
                world(words[1]).thundering = words[2].equals("thunder");
            }
            case "target" -> {
                EntityTargetLivingEntityEvent event = new EntityTargetLivingEntityEvent(player);
                callEvent(event);
                System.out.println("A mob targets " + words[1] + ": " + (event.isCancelled() ? "cancelled" : "not cancelled"));
            }
            case "op" -> permissions(words[1]).add("*");
            case "perm" -> permissions(words[1]).add(words[2]);
            case "as" -> dispatch(player, Arrays.copyOfRange(words, 2, words.length));
            case "status" -> {
                worlds.values().forEach(world -> System.out.println("World " + world.getName() + ": time " + world.time + ", " + (world.thundering ? "thunder" : world.storm ? "rain" : "clear")));
                players.values().forEach(p -> System.out.println("Player " + p.getName() + ": " + p.world.getName() + ", " + p.gameMode + ", " + (p.sleeping ? "sleeping" : "awake") + ", TIME_SINCE_REST " + p.timeSinceRest));
            }
            case "stop" -> {
                plugins.forEach(plugin -> plugin.setEnabled(false));
                return false;
            }
            default -> dispatch(console, words);
        }
        return true;
    }

    private StandInWorld world(String name) {
        return worlds.computeIfAbsent(name, key -> new StandInWorld(key, this));
    }

    private Set<String> permissions(String name) {
        return permissions.computeIfAbsent(name, key -> new HashSet<>());
    }

    private void dispatch(StandInSender sender, String[] words) {
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            System.out.println("Unknown command: " + words[0]);
        } else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned and EventHandler priority is ignored, so handlers run in
        // registration order; Bukkit also scans non-public methods and orders handlers by
        // priority.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                handlers.add(new Handler(listener, method));
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            Method method = handler.method();
            boolean skip = method.getAnnotation(EventHandler.class).ignoreCancelled() && event instanceof Cancellable cancellable && cancellable.isCancelled();
            if (method.getParameterTypes()[0].isInstance(event) && !skip) {
                try {
                    method.invoke(handler.listener(), event);
                } catch (ReflectiveOperationException e) {
                    System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener().getClass().getName());
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskLater(plugin, task, 1);
    }

    @Override
    public synchronized BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        Task scheduled = new Task(currentTick + Math.max(1, delay), task);
        tasks.add(scheduled);
        return scheduled;
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        new Thread(task).start();
        return new Task(currentTick, task);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    @Override
    public Collection<StandInPlayer> getOnlinePlayers() {
        // Returns the live, modifiable view of the players map, while Spigot returns an
        // unmodifiable view.
        return players.values();
    }

    @Override
    public String getName() {
        return "StandIn";
    }

    @Override
    public String getVersion() {
        return "1.15.2 (stand-in)";
    }

    @Override
    public boolean getOnlineMode() {
        // Fixed at true; Spigot reports the server's online-mode setting.
        return true;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return (ConsoleCommandSender) console;
    }
}
