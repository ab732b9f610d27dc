var player = document.getElementById("player"); if (player && player.play) player.play();
